/*
 * Every instance method forwards to the static GameServices calls, so all instances report the
 * same sign-in state, and both support flags are fixed at true. The static signedIn is the check
 * the score and achievement runnables make before calling GameServices.
 */
package v4;

import android.content.Context;

import com.drabevel.VTT.R;

import gameservices.GameServices;

/** The game-services account that SDActivity.gameServices holds from the start. */
public final class GameServiceClient {
    public final Context context;

    public GameServiceClient(Context context) {
        this.context = context;
    }

    public int nameResId() {
        return R.string.game_services;
    }

    public boolean isSignedIn() {
        return GameServices.isSignedIn();
    }

    public boolean supportsAchievements() {
        return true;
    }

    public boolean supportsLeaderboards() {
        return true;
    }

    public void showAchievements() {
        GameServices.showAchievements();
    }

    public void showLeaderboards() {
        GameServices.showLeaderboards();
    }

    /**
     * Signs the player out of the game services as a whole, not only this instance.
     */
    public void release() {
        GameServices.signOut();
    }

    /** Loads the player's photo for the callback. */
    public void request(StatusCallback callback) {
        Object photo = GameServices.loadPhoto();
        // The photo counts as present only when loadPhoto returned non-null, and only then does
        // StatusCallback try to save it.
        callback.onResult(photo, photo != null);
    }

    /** The signed-in client of the activity, or null. */
    public static GameServiceClient signedIn(com.drabevel.VTT.SDActivity activity) {
        // Null both when the slot is empty and when a client is held but reports the player signed
        // out.
        GameServiceClient client = activity.gameServices.current;
        return client != null && client.isSignedIn() ? client : null;
    }
}
