package com.drabevel;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;

import com.drabevel.VTT.SDActivity;
import com.drabevel.VTT.SDHelper;
import com.google.android.gms.ads.MobileAds;

import engine.Engine;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Starts the game as the launcher does, with the engine stand-in's record cleared. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
    protected ActivityController<SDActivity> controller;
    protected SDActivity activity;

    @Before
    public void startGame() {
        MobileAds.fill = true;
        com.chartboost.sdk.Chartboost.fill = true;
        io.presage.Presage.fill = true;
        SDHelper.activity = null;
        SDHelper.pendingConnectivityChanges.clear();
        controller = Robolectric.buildActivity(SDActivity.class).setup();
        activity = controller.get();
        idle();
        Engine.clear();
    }

    /** Ends the game and starts it again, as the player closing and reopening it. */
    protected void restart() {
        controller.pause().stop().destroy();
        controller = Robolectric.buildActivity(SDActivity.class).setup();
        activity = controller.get();
        idle();
    }

    /** Runs what the UI thread and the GL-thread stand-in have queued. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Presses a button of the newest dialog and runs what that queued. */
    protected static void press(int which) {
        ((AlertDialog) latestDialog()).getButton(which).performClick();
        idle();
    }
}
