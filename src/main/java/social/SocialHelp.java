/*
 * instances keeps each follow in progress reachable, and the ResultWrapper given to its platform
 * removes that SocialHelp before passing the result on. activityRef is weak, so the static field
 * does not keep a finished activity alive.
 */
package social;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/** One follow in progress: it stays in instances until its platform answers. */
public final class SocialHelp {
    public static final List<SocialHelp> instances = new ArrayList<>();
    /** Set by SDActivity. */
    public static WeakReference<Activity> activityRef = new WeakReference<>(null);

    public SocialPlatform platform;

    public final class ResultWrapper implements SocialCallback {
        public final SocialCallback callback;

        public ResultWrapper(SocialCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onResult(int result) {
            // Removed before the callback runs, so a callback that starts a new follow sees the
            // list without this one.
            instances.remove(SocialHelp.this);
            callback.onResult(result);
        }
    }
}
