package com.drabevel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;

import com.drabevel.OtherSDKHelp.Videos.VideoManager;
import com.drabevel.VTT.R;
import com.drabevel.VTT.SDHelper;
import com.google.android.gms.ads.MobileAds;
import com.umeng.analytics.MobclickAgent;

import engine.Engine;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class VideoTest extends GameTestBase {
    private final VideoManager video = VideoManager.instance;

    /** Plays the offered video: yes, the ad plays for the given time, then its close button. */
    private void watch(long millis) {
        SDHelper._JNI_VideoMangerShowVideo();
        idle();
        press(DialogInterface.BUTTON_POSITIVE);
        // Advancing the main looper by millis lets the ad play, and PLAY_MILLIS counts as a full
        // watch.
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
        press(DialogInterface.BUTTON_POSITIVE);
    }

    private String lastEvent() {
        return (String) MobclickAgent.events.get(MobclickAgent.events.size() - 1)[0];
    }

    @Test
    public void fullWatchChecksForUpdateAfterTheRewardDialog() {
        watch(MobileAds.PLAY_MILLIS);
        assertEquals("WatchVideo", lastEvent());
        // After a full watch the engine gets nativeRemoveDelayedOnResume at once, but the update
        // check waits for the reward dialog's neutral button, pressed after 500 ms.
        assertNotNull(Engine.last("nativeRemoveDelayedOnResume"));
        assertNull(Engine.last("nativeVideoManagerCheckUpdate"));
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        press(DialogInterface.BUTTON_NEUTRAL);
        assertNotNull(Engine.last("nativeVideoManagerCheckUpdate"));
    }

    @Test
    public void skippedVideoTellsTheEngineNothing() {
        // displayState 3 with only 1000 ms of play is expected to log FirstCancel and tell the
        // engine nothing.
        video.displayState = 3;
        watch(1000);
        assertEquals("FirstCancel", lastEvent());
        assertNull(Engine.last("nativeRemoveDelayedOnResume"));
        assertNull(Engine.last("nativeVideoManagerCheckUpdate"));
    }

    @Test
    public void videoGoneBeforeYesShowsTheToastAndReportsUnavailable() {
        SDHelper._JNI_StartMonitorVideoAvailablity(1, 2);
        SDHelper._JNI_VideoMangerShowVideo();
        idle();
        MobileAds.fill = false;
        video.rewardedAd = null;
        video.fallbackAd.rewardedAd = null;
        // With fill off and both ads removed, yes finds no video, so a toast appears and the
        // monitor ids 1 and 2 get an unavailable report.
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(activity.getString(R.string.no_video), ShadowToast.getTextOfLatestToast());
        assertArrayEquals(new Object[] {false, 1L, 2L}, Engine.last("nativeVideoAvailablityChanged"));
    }

    @Test
    public void backupAdPlaysWhenTheMainOneIsMissing() {
        MobileAds.fill = false;
        video.rewardedAd = null;
        // With fill off and no main ad, the fallback ad plays and the event's Type attribute is
        // backup.
        watch(MobileAds.PLAY_MILLIS);
        Object[] event = MobclickAgent.events.get(MobclickAgent.events.size() - 1);
        assertEquals("WatchVideo", event[0]);
        assertEquals("backup", ((java.util.Map<?, ?>) event[1]).get("Type"));
    }

    @Test
    public void pollSendsAvailabilityChangesWhileMonitored() {
        SDHelper._JNI_StartMonitorVideoAvailablity(5, 6);
        idle();
        MobileAds.fill = false;
        video.rewardedAd = null;
        video.fallbackAd.rewardedAd = null;
        // One second of looper time is enough for a poll to notice that no ad is left and report
        // false.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertArrayEquals(new Object[] {false, 5L, 6L}, Engine.last("nativeVideoAvailablityChanged"));
    }

    @Test
    public void nextAdCarriesTheIdsForServerSideVerification() {
        // Ids set before a load go into the next ad's server-side verification options, as user id
        // and custom data.
        SDHelper.AdMobRewardedAdsSetUidAndUuid("player7", "uuid7");
        idle();
        video.rewardedAd = null;
        video.loadRewardedAd();
        idle();
        assertEquals("player7", video.rewardedAd.getServerSideVerificationOptions().getUserId());
        assertEquals("uuid7", video.rewardedAd.getServerSideVerificationOptions().getCustomData());
    }

    @Test
    public void failedLoadIsRetriedOnceOnly() {
        MobileAds.fill = false;
        video.rewardedAd = null;
        video.loadRewardedAd();
        // runOneTask runs only the first queued task, so fill is back on before the retry runs and
        // the retry loads an ad.
        shadowOf(Looper.getMainLooper()).runOneTask();
        MobileAds.fill = true;
        idle();
        assertNotNull(video.rewardedAd);
        MobileAds.fill = false;
        video.rewardedAd = null;
        video.loadRewardedAd();
        idle();
        // When the single retry also fails, no ad is held, loading is off and the retry count is
        // back to 0.
        assertNull(video.rewardedAd);
        assertFalse(video.loadingAd);
        assertEquals(0, video.loadRetryCount);
    }

    @Test
    public void withoutTheActivityNothingShowsOrLoads() {
        // An empty weak reference means there is no activity, so tryShowAd returns false and no
        // load is started.
        video.activityRef = new WeakReference<>(null);
        video.rewardedAd = null;
        video.fallbackAd.rewardedAd = null;
        video.loadingAd = false;
        assertFalse(video.tryShowAd(true));
        assertFalse(video.loadingAd);
        assertEquals(0, video.loadRetryCount);
    }
}
