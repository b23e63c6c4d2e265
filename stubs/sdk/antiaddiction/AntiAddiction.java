/*
 * Stand-in for the anti-addiction (real-name and play-time) service, members called only. A start
 * is answered on the main thread with the player's status: STATUS_ALLOWED for an adult, else
 * STATUS_NOT_ALLOWED; end stops the session, and no answer comes after it.
 */
package antiaddiction;

import android.os.Handler;
import android.os.Looper;

public final class AntiAddiction {
    public static final int STATUS_ALLOWED = 0;
    public static final int STATUS_NOT_ALLOWED = 1;
    /** The player's real-name record: adult or minor. */
    public static boolean playerIsAdult = true;
    private static Callback current;

    public interface Callback {
        void onStatus(int status);
    }

    public static void start(String description, final Callback callback) {
        current = callback;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (current == callback)
                    callback.onStatus(playerIsAdult ? STATUS_ALLOWED : STATUS_NOT_ALLOWED);
            }
        });
    }

    public static void end() {
        current = null;
    }
}
