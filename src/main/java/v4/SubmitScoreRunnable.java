/*
 * Submits the score, parsed from its string form into a long, when a signed-in client exists; arg
 * is stored but not read here.
 */
package v4;

import com.drabevel.VTT.SDActivity;

import gameservices.GameServices;

/** Hands a score to the game services when the player is signed in. */
public final class SubmitScoreRunnable implements Runnable {
    public final SDActivity activity;
    public final String leaderboard;
    public final String score;
    public final long arg;

    public SubmitScoreRunnable(SDActivity activity, String leaderboard, String score, long arg) {
        this.activity = activity;
        this.leaderboard = leaderboard;
        this.score = score;
        this.arg = arg;
    }

    @Override
    public void run() {
        // Signed-out submits are dropped; "1200" becomes 1200L, while text like "12.5" makes
        // Long.parseLong throw.
        if (GameServiceClient.signedIn(activity) != null)
            GameServices.submitScore(leaderboard, Long.parseLong(score));
    }
}
