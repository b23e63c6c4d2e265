/*
 * prepare creates and registers the WeChat API object that isAppInstalled and follow use, so it
 * must run first or api is null. follow reports 0 when openWXApp succeeds and 1 otherwise, through
 * the wrapper that also clears the SocialHelp entry.
 */
package social;

import android.app.Activity;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/** Follows the game on WeChat: opens the WeChat app, where the game's account is. */
public final class TertiarySocialPlatform extends SocialPlatform {
    public static final String WECHAT_APP_ID = "WECHAT_APP_ID";
    public IWXAPI api;

    public TertiarySocialPlatform(Activity activity) {
        super(activity);
    }

    @Override
    public void prepare() {
        // true turns on the app signature check.
        api = WXAPIFactory.createWXAPI(activity, WECHAT_APP_ID, true);
        api.registerApp(WECHAT_APP_ID);
    }

    @Override
    public boolean isAppInstalled() {
        return api.isWXAppInstalled();
    }

    @Override
    public void follow(String target, SocialHelp.ResultWrapper callback) {
        callback.onResult(api.openWXApp() ? 0 : 1);
    }
}
