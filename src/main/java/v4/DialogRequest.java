package v4;

import android.content.DialogInterface;

import com.drabevel.VTT.SDActivity;
import com.drabevel.VTT.SDHelper;

import alert.ButtonAlertDialog;

/**
 * A dialog SDHelper asks SDActivity.handler for. The pressed button goes back to the engine on the
 * GL thread: 1 for the first label (positive), 0 for the second (negative), 2 for the third.
 * Confirming the quit dialog ends the game.
 */
public final class DialogRequest implements ButtonAlertDialog.ButtonHandler {
    public static final int[] BUTTONS = {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL};

    public final String caption;
    public final String text;
    public final String[] buttonLabels;
    public final long callbackID;
    public final long instanceID;
    public boolean quit;

    public DialogRequest(String caption, String text, String[] buttonLabels, long callbackID, long instanceID) {
        this.caption = caption;
        this.text = text;
        this.buttonLabels = buttonLabels;
        this.callbackID = callbackID;
        this.instanceID = instanceID;
    }

    @Override
    public void onButton(int which) {
        final int result = which == DialogInterface.BUTTON_POSITIVE ? 1 : which == DialogInterface.BUTTON_NEGATIVE ? 0 : 2;
        SDActivity activity = (SDActivity) SDHelper.activity;
        activity.queueGlRunnable(new Runnable() {
            public void run() {
                SDHelper.nativeSetDialogResult(result, callbackID, instanceID);
            }
        });
        if (quit && result == 1)
            activity.finish();
    }
}
