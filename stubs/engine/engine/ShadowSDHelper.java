/* Engine stand-in: receives SDHelper's native calls (see Engine). */
package engine;

import android.content.res.AssetManager;

import com.drabevel.VTT.SDHelper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Each native method here only passes its name and arguments to Engine.record and runs no native
 * engine code.
 */
@Implements(SDHelper.class)
public class ShadowSDHelper {
    @Implementation protected static void nativeBuyItemFinished(String productId, int response) { Engine.record("nativeBuyItemFinished", productId, response); }
    @Implementation protected static void nativeGetItemFinished(String[] purchases, String[] details) { Engine.record("nativeGetItemFinished", purchases, details); }
    @Implementation protected static void nativeIABProvideContent(String productId, String token, Object data) { Engine.record("nativeIABProvideContent", productId, token, data); }
    @Implementation protected static void nativeCallJNICallbackStringBool(String s, boolean ok, long callbackID, long instanceID) { Engine.record("nativeCallJNICallbackStringBool", s, ok, callbackID, instanceID); }
    @Implementation protected static void nativeConnectivityChanged(boolean enabled, boolean initialChange, int type) { Engine.record("nativeConnectivityChanged", enabled, initialChange, type); }
    @Implementation protected static void nativeSetDialogResult(int result, long callbackID, long instanceID) { Engine.record("nativeSetDialogResult", result, callbackID, instanceID); }
    /**
     * The AssetManager argument is left out of the record, and the other arguments are passed on
     * in order.
     */
    @Implementation protected static void nativeSetInformations(AssetManager assets, String iid, String apk, String expFilesDir, String filesDir, String cacheDir, String model, String language, String country, String packageName, String versionName, String channel, int sdk, float widthInches, float heightInches, boolean debugMode, int orientation) {
        Engine.record("nativeSetInformations", iid, apk, expFilesDir, filesDir, cacheDir, model, language, country, packageName, versionName, channel, sdk, widthInches, heightInches, debugMode, orientation);
    }
    @Implementation protected static void nativeOnActivityResult(int requestCode, int resultCode) { Engine.record("nativeOnActivityResult", requestCode, resultCode); }
    @Implementation protected static void nativeSketchMapViewClosed(int type, boolean checked, long callbackID) { Engine.record("nativeSketchMapViewClosed", type, checked, callbackID); }
    @Implementation protected static void nativeCallJNICallback(int result, long callbackID, long instanceID) { Engine.record("nativeCallJNICallback", result, callbackID, instanceID); }
    @Implementation protected static void nativeSocialPublishJNICallback(int result, long callbackID) { Engine.record("nativeSocialPublishJNICallback", result, callbackID); }
    @Implementation protected static void nativeAplipayFinishedCB(String order, int error) { Engine.record("nativeAplipayFinishedCB", order, error); }
    @Implementation protected static void nativeAccountSignInResult(int error, int type, String userID, String token) { Engine.record("nativeAccountSignInResult", error, type, userID, token); }
}
