/*
 * Stand-in for the game-services and account sign-in service (members the project calls only):
 * it signs a local player in and out, keeps the scores and achievements it is given, and notes
 * which of its screens it was asked to show.
 */
package gameservices;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class GameServices {
    public static String playerId;
    public static String token;
    public static int accountType;
    public static final Map<String, Long> scores = new HashMap<>();
    /** Steps reached for each achievement; an unlocked one is at Integer.MAX_VALUE. */
    public static final Map<String, Integer> achievements = new HashMap<>();
    public static String shownScreen;

    public static void signIn(int type) {
        accountType = type;
        playerId = "local-player";
        token = UUID.randomUUID().toString();
    }

    public static void signOut() {
        playerId = null;
        token = null;
    }

    public static boolean isSignedIn() {
        return playerId != null;
    }

    public static void submitScore(String leaderboard, long score) {
        Long best = scores.get(leaderboard);
        if (best == null || score > best)
            scores.put(leaderboard, score);
    }

    public static void unlock(String achievement) {
        achievements.put(achievement, Integer.MAX_VALUE);
    }

    public static void increment(String achievement, int steps) {
        Integer reached = achievements.get(achievement);
        achievements.put(achievement, reached == null ? steps : reached == Integer.MAX_VALUE ? reached : reached + steps);
    }

    public static void showLeaderboards() {
        shownScreen = "leaderboards";
    }

    public static void showAchievements() {
        shownScreen = "achievements";
    }

    /** The signed-in player's picture, or null. */
    public static Bitmap loadPhoto() {
        if (!isSignedIn())
            return null;
        Bitmap photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(40, 120, 200));
        return photo;
    }
}
