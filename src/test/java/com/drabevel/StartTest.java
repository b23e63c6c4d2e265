/*
 * Checks start-up and small device helpers: the information sent to the engine at launch, batched
 * preference edits, vibration, the channel read from manifest metadata, the restart alarm and
 * local addresses. The first test launches the activity twice to show that the installation id is
 * kept across launches.
 */
package com.drabevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.os.Vibrator;

import com.drabevel.VTT.SDActivity;
import com.drabevel.VTT.SDHelper;

import engine.Engine;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends GameTestBase {
    @Test
    public void startTellsTheEngineTheDeviceAndKeepsTheInstallationId() {
        Object[] first = null;
        // The static copy is cleared before each launch, so the matching id at the second launch
        // cannot come from that field.
        v4.InstallationHelper.installationId = null;
        Robolectric.buildActivity(SDActivity.class).setup();
        first = Engine.last("nativeSetInformations");
        assertNotNull(first);
        // Positions 8 to 11 carry the package name, the version name, the channel and the number
        // 35.
        assertEquals("com.drabevel.VTT", first[8]);
        assertEquals("1.0", first[9]);
        assertEquals("GooglePlay", first[10]);
        assertEquals(35, first[11]);
        v4.InstallationHelper.installationId = null;
        Robolectric.buildActivity(SDActivity.class).setup();
        assertEquals(first[0], Engine.last("nativeSetInformations")[0]);
        // The id is 36 characters long and the same at both launches.
        assertEquals(36, ((String) first[0]).length());
    }

    @Test
    public void preferencesAreWrittenBetweenStartAndEndEdit() {
        SDHelper.speStartEdit();
        SDHelper.spePutInt("level", 7);
        SDHelper.spePutString("name", "ada");
        // speEndEidt returns true and leaves the values in glt_sp, and after it the shared editor
        // is null again.
        assertTrue(SDHelper.speEndEidt());
        assertEquals(7, SDHelper.spGetInt("level", 0));
        assertEquals("ada", activity.getSharedPreferences("glt_sp", Context.MODE_PRIVATE).getString("name", null));
        assertNull(SDHelper.preferencesEditor);
    }

    @Test
    public void vibrateAndChannel() {
        SDHelper.Vibrate(120);
        assertEquals(120, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        assertEquals("GooglePlay", SDHelper.getUmengChannel(activity));
        // Removing UMENG_CHANNEL from the metadata makes the channel an empty string.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo.metaData.remove("UMENG_CHANNEL");
        assertEquals("", SDHelper.getUmengChannel(activity));
    }

    @Test
    public void restartSchedulesTheRelaunchAlarm() {
        AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        shadowOf(alarms).setCanScheduleExactAlarms(true);
        SDHelper._JNI_FinishRestartApplication();
        assertNotNull(shadowOf(alarms).getNextScheduledAlarm());
    }

    @Test
    public void localAddressesLeaveOutLoopback() {
        // The loop passes trivially when no address is found; any address found must not start
        // with 127. or contain a colon, so IPv6 addresses are left out too.
        for (String address : SDHelper.GetLocalIpAddresses(false))
            assertTrue(!address.startsWith("127.") && !address.contains(":"));
    }
}
