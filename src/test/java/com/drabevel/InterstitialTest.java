/*
 * Covers the interstitial path from engine requests to the numbers recorded through
 * nativeCallJNICallback, and the three mediation adapters as seen by a listener that records each
 * callback as a string. The ad SDK classes have static fill flags, which GameTestBase sets to
 * true. Clearing a flag makes the next load fail. An ad dialog opens when an ad shows, and
 * pressing its positive button closes the ad. The recorded answers and mediation events are
 * checked in order, along with the Presage shown counter and the freed flag kept in shared
 * preferences across a restart.
 */
package com.drabevel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.os.Parcel;

import com.chartboost.sdk.Chartboost;
import com.drabevel.OtherSDKHelp.Admob.Interstitial.AdapterChartboostInterstitial;
import com.drabevel.OtherSDKHelp.Admob.Interstitial.AdapterPresage;
import com.drabevel.OtherSDKHelp.Admob.Interstitial.AdapterRewardedVideos;
import com.drabevel.OtherSDKHelp.Admob.Interstitial.InterstitialStats;
import com.drabevel.OtherSDKHelp.ChartboostHelp;
import com.drabevel.VTT.SDHelper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;

import engine.Engine;
import io.presage.Presage;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class InterstitialTest extends GameTestBase {
    /** AdMob mediation's side of a custom event: it notes what the adapter tells it. */
    private final List<String> heard = new ArrayList<>();
    /**
     * onAdLeftApplication records nothing, so heard holds only the five events the asserts
     * compare.
     */
    private final CustomEventInterstitialListener mediation = new CustomEventInterstitialListener() {
        public void onAdLoaded() { heard.add("loaded"); }
        public void onAdFailedToLoad(int errorCode) { heard.add("failed " + errorCode); }
        public void onAdOpened() { heard.add("opened"); }
        public void onAdClosed() { heard.add("closed"); }
        public void onAdClicked() { heard.add("clicked"); }
        public void onAdLeftApplication() {}
    };

    private List<Object[]> answers() {
        // Each entry holds the arguments of one engine callback, oldest first. Engine.clear in
        // GameTestBase empties the record before each test.
        return Engine.all("nativeCallJNICallback");
    }

    @Test
    public void everySecondRequestShowsAndTheEngineHearsItsEvents() {
        SDHelper._JNI_InterstitialShow(1, 2, 3);
        idle();
        // The first request opens nothing. It is answered at once with 0 and the first and third
        // arguments widened to long.
        assertArrayEquals(new Object[] {0, 1L, 3L}, answers().get(0));
        SDHelper._JNI_InterstitialShow(1, 2, 3);
        idle();
        // The second request shows an ad and is answered with 1 and the second argument.
        assertArrayEquals(new Object[] {1, 2L, 3L}, answers().get(1));
        press(DialogInterface.BUTTON_POSITIVE);
        // Closing the ad gives two more answers: 0 with the second argument, then 1 with the first
        // argument.
        assertArrayEquals(new Object[] {0, 2L, 3L}, answers().get(2));
        assertArrayEquals(new Object[] {1, 1L, 3L}, answers().get(3));
    }

    @Test
    public void disabledAndFreedRefuseAndFreedSurvivesARestart() {
        SDHelper._JNI_InterstitialEnable(false);
        SDHelper._JNI_InterstitialShow(1, 2, 3);
        SDHelper._JNI_InterstitialShow(1, 2, 3);
        idle();
        // While disabled, neither request opens an ad, and each gives one answer with 0 and the
        // first argument.
        assertEquals(2, answers().size());
        assertArrayEquals(new Object[] {0, 1L, 3L}, answers().get(1));
        SDHelper._JNI_InterstitialEnable(true);
        SDHelper._JNI_InterstitialFree(true);
        idle();
        // restart() builds a new activity, so the freed state must come from storage and not from
        // memory. Engine.clear then drops the answers recorded during startup.
        restart();
        Engine.clear();
        for (int i = 0; i < 2; i++)
            SDHelper._JNI_InterstitialShow(1, 2, 3);
        idle();
        // Two answers, both the 0 kind, mean that being freed stops the second request from
        // showing an ad.
        assertEquals(2, answers().size());
        assertArrayEquals(new Object[] {0, 1L, 3L}, answers().get(1));
        // This is the stored value that lets the freed state outlast the restart.
        assertTrue(activity.getSharedPreferences("com.drabevel.CharboostHelp.xml", 0).getBoolean("bFreed", false));
    }

    @Test
    public void chartboostAdapterLoadsShowsClosesOnceAndMapsNoFill() {
        AdapterChartboostInterstitial adapter = new AdapterChartboostInterstitial();
        adapter.requestInterstitialAd(activity, mediation, "", null, null);
        idle();
        adapter.showInterstitial();
        // The flag is cleared before closing so that the next load finds nothing. The single
        // "closed" event checks that closing is reported once.
        Chartboost.fill = false;
        press(DialogInterface.BUTTON_POSITIVE);
        adapter.requestInterstitialAd(activity, mediation, "", null, null);
        idle();
        assertEquals(List.of("loaded", "opened", "closed", "failed " + AdRequest.ERROR_CODE_NO_FILL), heard);
    }

    @Test
    public void presageAdapterShowsWhatLoadedAndOpensAndClosesWhenNothingDid() {
        // The counter is static and keeps its value between tests, so the check below compares
        // against the starting value.
        int shown = InterstitialStats.counts[InterstitialStats.PRESAGE_SHOWN];
        AdapterPresage adapter = new AdapterPresage();
        adapter.requestInterstitialAd(activity, mediation, "", null, null);
        idle();
        adapter.showInterstitial();
        Presage.getInstance().close();
        idle();
        Presage.fill = false;
        adapter.requestInterstitialAd(activity, mediation, "", null, null);
        idle();
        // Nothing loaded this time, yet showing still reports "opened" and then "closed" to
        // mediation.
        adapter.showInterstitial();
        assertEquals(List.of("loaded", "opened", "closed", "failed " + AdRequest.ERROR_CODE_NO_FILL, "opened", "closed"), heard);
        // Only the show of an ad that had loaded adds to the shown count.
        assertEquals(shown + 1, InterstitialStats.counts[InterstitialStats.PRESAGE_SHOWN]);
    }

    @Test
    public void rewardedVideoAdapterLoadsShowsAndCloses() {
        AdapterRewardedVideos adapter = new AdapterRewardedVideos();
        adapter.requestInterstitialAd(activity, mediation, "", null, null);
        // Show is called before idle() runs the queued load, and the events still come in the
        // order loaded, opened, closed.
        adapter.showInterstitial();
        idle();
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(List.of("loaded", "opened", "closed"), heard);
    }

    @Test
    public void rewardedVideoFinishesWatchedAfterItCloses() {
        final List<Boolean> finished = new ArrayList<>();
        ChartboostHelp.onVideoFinishedListener listener = new ChartboostHelp.onVideoFinishedListener() {
            public void onVideoFinished(boolean watched) { finished.add(watched); }
            public void onVideoWillPlay() {}
            public int describeContents() { return 0; }
            public void writeToParcel(Parcel out, int flags) {}
        };
        assertTrue(ChartboostHelp.showRewardedVideo(listener));
        Chartboost.fill = false;
        // Closing the video reports watched as true. Fill is cleared first so that the next show
        // finds no video.
        press(DialogInterface.BUTTON_POSITIVE);
        assertFalse(ChartboostHelp.showRewardedVideo(listener));
        // With no video, showRewardedVideo returns false and still reports the listener with
        // false.
        assertEquals(List.of(true, false), finished);
    }
}
