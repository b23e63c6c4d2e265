/*
 * Checks how connectivity changes reach the engine and how ads and video monitoring respond to
 * SDHelper calls. setNetwork sets the shadow's active network and sends the connectivity
 * broadcast, so the game's receiver runs as it would on a real change. The engine record then
 * shows what was passed through nativeConnectivityChanged, including a change held back until
 * initialization. The tests also cover video availability monitoring and showing, enabling and
 * gender targeting of the AdMob banner.
 */
package com.drabevel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.drabevel.OtherSDKHelp.Videos.VideoManager;
import com.drabevel.VTT.SDHelper;

import engine.Engine;

import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkInfo;

public class NetworkAndAdsTest extends GameTestBase {
    private void setNetwork(int type, boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Arguments are detailed state, network type, subtype 0, available true, and state, with
        // the two states matching the connected flag.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                type, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // idle() delivers the broadcast to the registered receiver before the test reads the
        // record.
        idle();
    }

    @Test
    public void changesReachTheEngineOnlyWhileTheReceiverIsEnabled() {
        SDHelper._JNI_EnableConnectivityChangeReceiver(true, false);
        setNetwork(ConnectivityManager.TYPE_WIFI, true);
        // A connected Wi-Fi network is recorded as {true, false, TYPE_WIFI}.
        assertArrayEquals(new Object[] {true, false, ConnectivityManager.TYPE_WIFI}, Engine.last("nativeConnectivityChanged"));
        setNetwork(ConnectivityManager.TYPE_MOBILE, false);
        // When disconnected, the type is recorded as -1, whatever type the network had.
        assertArrayEquals(new Object[] {false, false, -1}, Engine.last("nativeConnectivityChanged"));
        SDHelper._JNI_EnableConnectivityChangeReceiver(false, false);
        // Clearing the record means the null below shows that nothing arrived after the receiver
        // was disabled.
        Engine.clear();
        setNetwork(ConnectivityManager.TYPE_WIFI, true);
        assertNull(Engine.last("nativeConnectivityChanged"));
    }

    @Test
    public void changeSeenBeforeInitializeIsDeliveredAfterIt() {
        setNetwork(ConnectivityManager.TYPE_MOBILE, true);
        // With no activity, the change cannot be delivered and is queued in
        // pendingConnectivityChanges.
        SDHelper.activity = null;
        SDHelper.notifyConnectivityChanged(activity, true);
        assertEquals(1, SDHelper.pendingConnectivityChanges.size());
        SDHelper.initialize(activity, activity, false, 1);
        // Moves the main looper clock forward one second so that delayed tasks due within that
        // time run, which plain idle() would not do.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        // The held change arrives with true in the middle slot, the value passed to
        // notifyConnectivityChanged above.
        assertArrayEquals(new Object[] {true, true, ConnectivityManager.TYPE_MOBILE}, Engine.last("nativeConnectivityChanged"));
        assertTrue(SDHelper.pendingConnectivityChanges.isEmpty());
    }

    @Test
    public void monitoringSendsTheCurrentAvailabilityForced() {
        SDHelper._JNI_StartMonitorVideoAvailablity(12, 34);
        idle();
        // Starting to monitor sends the current availability at once, with the two ids widened to
        // long.
        assertArrayEquals(new Object[] {true, 12L, 34L}, Engine.last("nativeVideoAvailablityChanged"));
        SDHelper._JNI_StopMonitorVideoAvailablity();
        idle();
        // Stopping resets the callback id to 0.
        assertEquals(0, VideoManager.instance.monitorCallbackID);
    }

    @Test
    public void bannerShowsAndTakesTheGender() {
        SDHelper.setAdMobAdsVisibility(true);
        SDHelper.AdMobAdsSetSex(true);
        idle();
        assertEquals(android.view.View.VISIBLE, activity.adView.getVisibility());
        // Passing true for the gender sets GENDER_MALE on the banner's latest request.
        assertEquals(com.google.android.gms.ads.AdRequest.GENDER_MALE, activity.adView.getLastRequest().getGender());
        SDHelper.enableAdMobAds(false);
        idle();
        // Disabling the ads leaves the banner not loaded, and enabling them again loads it.
        assertTrue(!activity.adView.isLoaded());
        SDHelper.enableAdMobAds(true);
        idle();
        assertTrue(activity.adView.isLoaded());
    }
}
