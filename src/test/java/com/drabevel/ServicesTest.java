package com.drabevel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.drabevel.OtherSDKHelp.UmengHelp;
import com.drabevel.VTT.SDHelper;
import com.umeng.analytics.MobclickAgent;

import antiaddiction.AntiAddiction;
import engine.Engine;
import gameservices.GameServices;

import java.util.HashMap;

import org.junit.Test;

public class ServicesTest extends GameTestBase {
    @Test
    public void compareVersionsIsNumericBySegment() {
        // Segments compare as numbers, so 1.10 is newer than 1.9, and a missing trailing segment
        // matches 0, so 1.2 equals 1.2.0.
        assertEquals(0, UmengHelp.compareVersions("1.2", "1.2.0"));
        assertEquals(1, UmengHelp.compareVersions("1.10", "1.9"));
        assertEquals(-1, UmengHelp.compareVersions("1.2", "1.3"));
    }

    @Test
    public void analyticsEventIsRecorded() {
        HashMap<String, String> map = new HashMap<>();
        map.put("k", "v");
        SDHelper.Umeng_OnEvent("Level", map);
        idle();
        // events holds each logged event as its name followed by its attribute map, with the
        // newest last.
        Object[] event = MobclickAgent.events.get(MobclickAgent.events.size() - 1);
        assertEquals("Level", event[0]);
        assertEquals(map, event[1]);
    }

    @Test
    public void antiAddictionAnswersUntilEnded() {
        AntiAddiction.playerIsAdult = false;
        SDHelper._JNI_StartAntiAddiction("descr", 7, 8);
        idle();
        // A player who is not an adult gets STATUS_NOT_ALLOWED with the ids 7 and 8.
        assertArrayEquals(new Object[] {AntiAddiction.STATUS_NOT_ALLOWED, 7L, 8L}, Engine.last("nativeCallJNICallback"));
        AntiAddiction.playerIsAdult = true;
        Engine.clear();
        SDHelper._JNI_StartAntiAddiction("descr", 7, 8);
        // Ending the check before idle() runs is expected to leave the engine with no answer at
        // all.
        SDHelper._JNI_EndAntiAddiction();
        idle();
        assertNull(Engine.last("nativeCallJNICallback"));
    }

    @Test
    public void signInThenScoresAndAchievementsReachTheService() {
        SDHelper.AccountSignIn(1, 0, 0, 0);
        idle();
        Object[] result = Engine.last("nativeAccountSignInResult");
        assertEquals(0, result[0]);
        assertEquals("local-player", result[2]);
        SDHelper.submitScore("board", "42", 0);
        SDHelper.unlockAchievement("first", "");
        SDHelper.ShowLeaderboardsRequested();
        assertEquals(Long.valueOf(42), GameServices.scores.get("board"));
        assertEquals(Integer.valueOf(Integer.MAX_VALUE), GameServices.achievements.get("first"));
        assertEquals("leaderboards", GameServices.shownScreen);
        // Signing out at the service alone makes the achievements screen show its not-available
        // toast and answer {4, -1}.
        GameServices.signOut();
        SDHelper.ShowAchievementsRequested();
        idle();
        assertEquals(activity.getString(com.drabevel.VTT.R.string.achievements_not_available), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertArrayEquals(new Object[] {4, -1}, Engine.last("nativeOnActivityResult"));
        // After AccountSignOut the leaderboards screen shows a not-supported toast and answers {3,
        // -1}.
        SDHelper.AccountSignOut();
        SDHelper.ShowLeaderboardsRequested();
        idle();
        assertTrue(org.robolectric.shadows.ShadowToast.getTextOfLatestToast().startsWith("Leaderboards are not supported"));
        assertArrayEquals(new Object[] {3, -1}, Engine.last("nativeOnActivityResult"));
    }

    @Test
    public void beforeSignInTheBoardsAskForIt() {
        GameServices.signOut();
        SDHelper.ShowLeaderboardsRequested();
        idle();
        assertEquals(activity.getString(com.drabevel.VTT.R.string.leaderboards_not_available), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        SDHelper.ShowAchievementsRequested();
        idle();
        assertEquals(activity.getString(com.drabevel.VTT.R.string.achievements_not_available), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertArrayEquals(new Object[] {4, -1}, Engine.last("nativeOnActivityResult"));
    }

    @Test
    public void photoAndStepsNeedTheSignedInPlayer() {
        // Removing steps first keeps the null check below independent of anything left in the
        // shared static map.
        GameServices.achievements.remove("steps");
        SDHelper.gpLoadPhoto();
        SDHelper.incrementAchievement("steps", "", 2);
        idle();
        // Before sign-in, the photo request answers {2, 0} and the increment is dropped.
        assertArrayEquals(new Object[] {2, 0}, Engine.last("nativeOnActivityResult"));
        assertNull(GameServices.achievements.get("steps"));
        SDHelper.AccountSignIn(1, 0, 0, 0);
        idle();
        SDHelper.incrementAchievement("steps", "", 2);
        SDHelper.incrementAchievement("steps", "", 3);
        SDHelper.gpLoadPhoto();
        idle();
        // Increments add up once the player is signed in: 2 + 3 = 5.
        assertEquals(Integer.valueOf(5), GameServices.achievements.get("steps"));
        assertArrayEquals(new Object[] {2, -1}, Engine.last("nativeOnActivityResult"));
        // The loaded photo is written to player_photo.png in the files folder.
        assertTrue(new java.io.File(activity.getFilesDir(), "player_photo.png").length() > 0);
    }

    @Test
    public void billingAndAlipayAnswerUnpaid() throws Exception {
        SDHelper.getInventoryAsync(1, null, true);
        idle();
        assertEquals(0, ((String[]) Engine.last("nativeGetItemFinished")[0]).length);
        SDHelper.BuyProduct("gems", true);
        idle();
        // The inventory comes back empty, and the purchase answers the product name with code 3.
        assertArrayEquals(new Object[] {"gems", 3}, Engine.last("nativeBuyItemFinished"));
        SDHelper._JNI_AlipayBuy("order1", "info");
        // The Alipay answer arrives off the main thread, so the loop waits up to 100 rounds of 20
        // ms, about 2 seconds.
        for (int i = 0; i < 100 && Engine.last("nativeAplipayFinishedCB") == null; i++) {
            Thread.sleep(20);
            idle();
        }
        // The order id comes back with status 4000.
        assertArrayEquals(new Object[] {"order1", 4000}, Engine.last("nativeAplipayFinishedCB"));
    }
}
