/*
 * Runs one job, chosen by code, against SDHelper.activity cast to SDActivity; a code outside 11 to
 * 18 does nothing. The full-screen choice lives in a private SharedPreferences file that
 * globalOptions caches on the activity. Both the prompt and applyFullScreen read it, and both
 * treat a missing key as true.
 */
package c4;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.WindowManager;

import com.drabevel.OtherSDKHelp.UmengHelp;
import com.drabevel.OtherSDKHelp.Videos.VideoManager;
import com.drabevel.VTT.R;
import com.drabevel.VTT.SDActivity;
import com.drabevel.VTT.SDHelper;

import androidx.activity.OpenUrlRunnable;

import alert.ButtonAlertDialog;
import antiaddiction.AntiAddiction;
import v4.ConnectivityChangedRunnable;
import v4.PendingConnectivityChange;

/**
 * SDHelper's posted jobs by code: 11 more games, 12 "client too old", 13 hand on the pending
 * connectivity changes, 14 show a video, 15 full-screen prompt, 16 stop video monitoring,
 * 17 current network state, 18 end anti-addiction.
 */
public final class CodeRunnable implements Runnable {
    public final int code;

    public CodeRunnable(int code) {
        this.code = code;
    }

    @Override
    public void run() {
        final SDActivity activity = (SDActivity) SDHelper.activity;
        switch (code) {
            case 11:
                // If no app can open the page, OpenUrlRunnable.open only prints the stack trace.
                OpenUrlRunnable.open(activity, activity.getString(R.string.more_games_url));
                return;
            case 12: {
                // An empty update URL gives a notice with a single OK button and a null handler,
                // so back can cancel it. Otherwise the dialog shows Update and Later and ends only
                // through a button.
                final String url = UmengHelp.getUpdateUrl();
                ButtonAlertDialog dialog = new ButtonAlertDialog(UmengHelp.activity, url.isEmpty() ? null : new ButtonAlertDialog.ButtonHandler() {
                    public void onButton(int which) {
                        // Only the positive button opens the URL; the negative one just closes the
                        // dialog.
                        if (which == ButtonAlertDialog.BUTTON_POSITIVE)
                            OpenUrlRunnable.open(UmengHelp.activity, url);
                    }
                });
                dialog.setTitle(R.string.update_title);
                dialog.setMessage(activity.getString(R.string.api_level_too_low_msg));
                if (url.isEmpty()) {
                    dialog.setButton(ButtonAlertDialog.BUTTON_POSITIVE, activity.getString(R.string.ok), dialog);
                } else {
                    dialog.setButton(ButtonAlertDialog.BUTTON_POSITIVE, activity.getString(R.string.update_yes), dialog);
                    dialog.setButton(ButtonAlertDialog.BUTTON_NEGATIVE, activity.getString(R.string.update_later), dialog);
                }
                dialog.show();
                return;
            }
            case 13:
                // Each change seen before initialize goes to the engine once.
                for (PendingConnectivityChange pending : SDHelper.pendingConnectivityChanges) {
                    // Each change goes to the GL thread as its own ConnectivityChangedRunnable, in
                    // list order.
                    activity.queueGlRunnable(new ConnectivityChangedRunnable(pending.initialChange, pending.enabled, pending.type));
                }
                SDHelper.pendingConnectivityChanges.clear();
                return;
            case 14:
                VideoManager.instance.tryShowAd(true);
                return;
            case 15: {
                final SharedPreferences options = globalOptions(activity);
                // Full screen counts as on while the key was never stored.
                final boolean fullScreen = options.getBoolean("fullScreenMode", true);
                ButtonAlertDialog dialog = new ButtonAlertDialog(activity, new ButtonAlertDialog.ButtonHandler() {
                    public void onButton(int which) {
                        if (which == ButtonAlertDialog.BUTTON_POSITIVE) {
                            // commit writes synchronously, so applyFullScreen reads the flipped
                            // value. For example, with full screen on the prompt offers to exit;
                            // Yes stores false, and the flag is cleared.
                            options.edit().putBoolean("fullScreenMode", !fullScreen).commit();
                            applyFullScreen(activity);
                        }
                    }
                });
                dialog.setMessage(activity.getString(fullScreen ? R.string.exit_fullscreen : R.string.enter_fullscreen));
                dialog.setButton(ButtonAlertDialog.BUTTON_POSITIVE, activity.getString(R.string.yes), dialog);
                dialog.setButton(ButtonAlertDialog.BUTTON_NEGATIVE, activity.getString(R.string.no), dialog);
                dialog.show();
                return;
            }
            case 16:
                VideoManager.instance.monitorCallbackID = 0;
                return;
            case 17:
                SDHelper.notifyConnectivityChanged(activity, true);
                return;
            case 18:
                AntiAddiction.end();
                return;
        }
    }

    /**
     * Opens the preferences file once per activity and keeps it in activity.globalOptions; later
     * calls return that same object.
     */
    public static SharedPreferences globalOptions(SDActivity activity) {
        if (activity.globalOptions == null)
            activity.globalOptions = activity.getSharedPreferences("com.drabevel.VTT.global.options", Context.MODE_PRIVATE);
        return activity.globalOptions;
    }

    /** Sets the window to the full-screen mode kept in the preferences. */
    public static void applyFullScreen(SDActivity activity) {
        // Uses the same default as the prompt, so a key that was never stored keeps the window
        // full screen.
        if (globalOptions(activity).getBoolean("fullScreenMode", true))
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        else
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
