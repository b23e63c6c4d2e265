/*
 * run picks its branch from action - 2 and reads activity.gameServices.current again at each step
 * instead of keeping one client. The achievements and leaderboards branches work the same way. No
 * client, or no support, gives a not-supported message. Support without sign-in gives a
 * not-available message. Otherwise the client's screen opens. Any message is shown as a toast and
 * followed by a UiEvent to the engine.
 */
package v4;

import android.content.Context;

import com.drabevel.VTT.R;
import com.drabevel.VTT.SDActivity;

import java.util.Locale;

public final class ActionRunnable implements Runnable {
    public final int action;
    public final SDActivity activity;

    public ActionRunnable(SDActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Stays empty when there is no client or the client has no context, so the template then
        // gets an empty service name.
        String serviceName = "";
        SDActivity activity = this.activity;
        String message = null;
        // SDHelper posts 2 sign out, 3 load photo, 4 achievements, 5 leaderboards.
        switch(this.action - 2) {
            case 0: {
                ServiceSlot slot = activity.gameServices;
                GameServiceClient client = slot.current;
                if(client != null) {
                    // Released before the slot is cleared; with a null slot, later actions 3, 4
                    // and 5 take their no-client paths.
                    client.release();
                    slot.current = null;
                }

                return;
            }
            case 1: {
                ServiceSlot slot = activity.gameServices;
                StatusCallback callback = new StatusCallback(this);
                GameServiceClient client = slot.current;
                if(client == null) {
                    // Without a client, the callback fails at once with null and false instead of
                    // sending a request.
                    callback.onResult(null, false);
                }
                else {
                    client.request(callback);
                }

                return;
            }
            case 2: {
                GameServiceClient client = activity.gameServices.current;
                // A null client counts as not supporting achievements.
                if(client == null || !client.supportsAchievements()) {
                    String feature = activity.getString(R.string.achievement);
                    String template = activity.getString(R.string.not_support);
                    GameServiceClient current = activity.gameServices.current;
                    if(current != null) {
                        Context context = current.context;
                        if(context != null) {
                            serviceName = context.getResources().getString(current.nameResId());
                        }
                    }

                    // The format arguments are the feature name, the service name, then the
                    // feature in lower case; Locale.ENGLISH keeps the lowercasing the same under
                    // any device locale, such as Turkish.
                    message = String.format(template, feature, serviceName, feature.toLowerCase(Locale.ENGLISH));
                }
                else {
                    GameServiceClient current = activity.gameServices.current;
                    // Supported but signed out falls through to the not-available message.
                    if(current == null ? false : current.isSignedIn()) {
                        GameServiceClient target = activity.gameServices.current;
                        if(target != null) {
                            target.showAchievements();
                        }
                    }
                    else {
                        message = activity.getString(R.string.achievements_not_available);
                    }
                }

                if(message != null) {
                    activity.showMessage(message);
                    // Sent only when a message was shown; when the achievements screen opens,
                    // nothing goes to the engine here.
                    activity.dispatchEvent(new UiEvent(4, -1, 0));
                }

                return;
            }
            // Same steps as achievements, with the leaderboard strings and UiEvent 3.
            default: {
                GameServiceClient client = activity.gameServices.current;
                if(client == null || !client.supportsLeaderboards()) {
                    String feature = activity.getString(R.string.leaderboard);
                    String template = activity.getString(R.string.not_support);
                    GameServiceClient current = activity.gameServices.current;
                    if(current != null) {
                        Context context = current.context;
                        if(context != null) {
                            serviceName = context.getResources().getString(current.nameResId());
                        }
                    }

                    message = String.format(template, feature, serviceName, feature.toLowerCase(Locale.ENGLISH));
                }
                else {
                    GameServiceClient current = activity.gameServices.current;
                    if(current == null ? false : current.isSignedIn()) {
                        GameServiceClient target = activity.gameServices.current;
                        if(target != null) {
                            target.showLeaderboards();
                        }
                    }
                    else {
                        message = activity.getString(R.string.leaderboards_not_available);
                    }
                }

                if(message != null) {
                    activity.showMessage(message);
                    activity.dispatchEvent(new UiEvent(3, -1, 0));
                }

                return;
            }
        }
    }
}
