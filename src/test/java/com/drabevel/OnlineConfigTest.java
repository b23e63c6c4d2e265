/*
 * Checks how the online config reaches the engine and drives the update offer. serveConfig writes
 * the config lines to the file that OnlineConfigAgent.FILE names and then restarts the game. The
 * clock is fixed before each test and moved forward a day by dayPasses, which lets the tests check
 * that the update dialog appears at most once a day. Dialogs are compared by identity, so getting
 * the same object back from latestDialog means no new dialog was shown.
 */
package com.drabevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.View;

import com.drabevel.VTT.R;
import com.drabevel.VTT.SDHelper;
import com.umeng.onlineconfig.OnlineConfigAgent;

import engine.Engine;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.junit.Before;
import org.junit.Test;

public class OnlineConfigTest extends GameTestBase {
    /** Puts the online config the service will hand out, and restarts the game to fetch it. */
    private void serveConfig(String lines) throws IOException {
        // Try-with-resources closes, and so flushes, the writer before restart() runs, so the
        // restarted game reads the whole text.
        try (FileWriter out = new FileWriter(new File(activity.getFilesDir(), OnlineConfigAgent.FILE))) {
            out.write(lines);
        }
        restart();
    }

    /**
     * A fixed start time in epoch milliseconds; JUnit makes a new instance for each test, so every
     * test starts at this same value.
     */
    private long now = 1_800_000_000_000L;

    @Before
    public void setTheDate() {
        SystemClock.setCurrentTimeMillis(now);
    }

    private void dayPasses() {
        // 86_400_000 ms is 24 hours, so each call moves the clock exactly one day.
        now += 86_400_000L;
        SystemClock.setCurrentTimeMillis(now);
    }

    @Test
    public void newConfigReachesTheEngineAndItsValuesAreRead() throws IOException {
        serveConfig("color=blue\n");
        assertNotNull(Engine.last("nativeOnlineConfigDataUpdated"));
        assertEquals("blue", SDHelper.Umeng_getConfigParams("color"));
    }

    @Test
    public void updateIsOfferedOnceADayAndADeclinedVersionNotAgain() throws IOException {
        // The value is JSON, with the offered version under vn and the download page under url.
        serveConfig("update={\"vn\":\"1.1\",\"url\":\"https://example.com/get\"}\n");
        AlertDialog offer = (AlertDialog) latestDialog();
        assertEquals(activity.getString(R.string.update_msg, "1.1"), shadowOf(offer).getMessage().toString());
        // A restart on the same day must not show a new dialog, so latestDialog still returns the
        // first one.
        restart();
        assertSame(offer, latestDialog());
        dayPasses();
        restart();
        Dialog again = latestDialog();
        assertNotSame(offer, again);
        // Declining with the negative button refuses version 1.1, so a day later no new dialog is
        // expected for it.
        press(DialogInterface.BUTTON_NEGATIVE);
        dayPasses();
        restart();
        assertSame(again, latestDialog());
        dayPasses();
        // A newer version, 1.2, is offered again even though 1.1 was declined.
        serveConfig("update={\"vn\":\"1.2\",\"url\":\"https://example.com/get\"}\n");
        assertNotSame(again, latestDialog());
        press(DialogInterface.BUTTON_POSITIVE);
        // Accepting opens the config's url as the data of the next started activity.
        assertEquals("https://example.com/get", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void noUpdateIsOfferedForTheInstalledVersion() throws IOException {
        Dialog before = latestDialog();
        // 1.0.0 compares equal to the installed 1.0, because segments are compared as numbers, so
        // no dialog is expected.
        serveConfig("update={\"vn\":\"1.0.0\",\"url\":\"https://example.com/get\"}\n");
        assertSame(before, latestDialog());
    }

    @Test
    public void tooOldDialogOffersTheUpdateOnlyWithAUrl() throws IOException {
        // With no update url served, the notice has only an OK button and the negative button is
        // not visible.
        SDHelper.ClientApiLevelTooLow();
        idle();
        AlertDialog notice = (AlertDialog) latestDialog();
        assertEquals(activity.getString(R.string.ok), notice.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertFalse(notice.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility() == View.VISIBLE);
        // Even though 1.0 is not newer than the installed version, a served url makes the positive
        // button of the too-old notice open it.
        serveConfig("update={\"vn\":\"1.0\",\"url\":\"https://example.com/get\"}\n");
        SDHelper.ClientApiLevelTooLow();
        idle();
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("https://example.com/get", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
