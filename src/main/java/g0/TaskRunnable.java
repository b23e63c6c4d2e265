/*
 * run acts only when kind is 13 and GameServiceClient.signedIn returns non-null, and then unlocks
 * the achievement named by id; any other kind, or no signed-in player, does nothing.
 */
package g0;

import com.drabevel.VTT.SDActivity;

import gameservices.GameServices;
import v4.GameServiceClient;

/** Kind 13: unlocks an achievement when the player is signed in. */
public final class TaskRunnable implements Runnable {
    public final SDActivity activity;
    public final String id;
    public final String description;
    public final int kind;

    public TaskRunnable(SDActivity activity, String id, String description, int kind) {
        this.activity = activity;
        this.id = id;
        this.description = description;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 13 && GameServiceClient.signedIn(activity) != null)
            GameServices.unlock(id);
    }
}
