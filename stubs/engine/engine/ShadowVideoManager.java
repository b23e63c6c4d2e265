/* Engine stand-in: receives VideoManager's native calls (see Engine). */
package engine;

import com.drabevel.OtherSDKHelp.Videos.VideoManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Each native call only goes to Engine.record, by name and arguments.
 */
@Implements(VideoManager.class)
public class ShadowVideoManager {
    @Implementation protected static void nativeVideoAvailablityChanged(boolean available, long callbackID, long result) { Engine.record("nativeVideoAvailablityChanged", available, callbackID, result); }
    @Implementation protected static void nativeVideoManagerCheckUpdate() { Engine.record("nativeVideoManagerCheckUpdate"); }
    @Implementation protected static void nativeRemoveDelayedOnResume() { Engine.record("nativeRemoveDelayedOnResume"); }
}
