/*
 * Sends one achievement increment of step through GameServices, skipped when
 * GameServiceClient.signedIn finds no signed-in client; description is stored but not passed on.
 */
package v4;

import com.drabevel.VTT.SDActivity;

import gameservices.GameServices;

/** Adds steps to an achievement when the player is signed in. */
public final class IncrementAchievementRunnable implements Runnable {
    public final SDActivity activity;
    public final String achievement;
    public final String description;
    public final int step;

    public IncrementAchievementRunnable(SDActivity activity, String achievement, String description, int step) {
        this.activity = activity;
        this.achievement = achievement;
        this.description = description;
        this.step = step;
    }

    @Override
    public void run() {
        // Nothing is queued or retried, so an increment asked for while signed out is dropped.
        if (GameServiceClient.signedIn(activity) != null)
            GameServices.increment(achievement, step);
    }
}
