/*
 * run calls GameServices.signIn, reads isSignedIn straight after, and queues the answer on the GL
 * thread. The answer is 0 with the player id and token when signed in, or 1 with empty strings
 * otherwise. The answer carries signInTypeID; iconID, callbackID and instanceID are not part of
 * it.
 */
package v4;

import com.drabevel.VTT.SDActivity;
import com.drabevel.VTT.SDHelper;

import gameservices.GameServices;

/** Signs the player in with the account type and answers the engine with the user id and token. */
public final class AccountSignInRunnable implements Runnable {
    public final int signInTypeID;
    public final int iconID;
    public final long callbackID;
    public final long instanceID;

    public AccountSignInRunnable(int signInTypeID, int iconID, long callbackID, long instanceID) {
        this.signInTypeID = signInTypeID;
        this.iconID = iconID;
        this.callbackID = callbackID;
        this.instanceID = instanceID;
    }

    @Override
    public void run() {
        SDActivity activity = (SDActivity) SDHelper.activity;
        GameServices.signIn(signInTypeID);
        final boolean ok = GameServices.isSignedIn();
        // Sign-out leaves the slot null; a new client is made only when sign-in succeeds.
        if (ok && activity.gameServices.current == null)
            activity.gameServices.current = new GameServiceClient(activity);
        // Empty strings rather than null on failure; the locals are final so the GL runnable can
        // capture them.
        final String userID = ok ? GameServices.playerId : "";
        final String token = ok ? GameServices.token : "";
        activity.queueGlRunnable(new Runnable() {
            public void run() {
                SDHelper.nativeAccountSignInResult(ok ? 0 : 1, signInTypeID, userID, token);
            }
        });
    }
}
