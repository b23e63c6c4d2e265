package rewards;

import android.content.Context;

import com.drabevel.VTT.R;

import alert.ButtonAlertDialog;

/** Mode 0 asks the player to watch a video (yes, no); mode 1 tells of the reward after a full watch (OK, which
 * is not the positive button, as that would show another ad). */
public final class WatchVideoDialog extends ButtonAlertDialog {
    public WatchVideoDialog(Context context, ButtonHandler handler, int mode) {
        super(context, handler);
        if (mode == 0) {
            setMessage(context.getString(R.string.watch_video));
            setButton(BUTTON_POSITIVE, context.getString(R.string.yes), this);
            setButton(BUTTON_NEGATIVE, context.getString(R.string.no), this);
        } else {
            setMessage(context.getString(R.string.video_reward));
            setButton(BUTTON_NEUTRAL, context.getString(R.string.ok), this);
        }
    }
}
