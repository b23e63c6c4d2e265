/*
 * setCancelable(false) blocks the back key and outside taps, so the negative button is the user's
 * only way out. The first click stores which button was pressed and runs onCancel, and canceled
 * keeps later clicks from running it again.
 */
package connecting;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/** Shown while a LAN peer is awaited or reached; its cancel button stops the attempt. */
public final class ConnectingDialog extends AlertDialog implements DialogInterface.OnClickListener {
    public boolean canceled;
    public int result;
    public final Runnable onCancel;

    public ConnectingDialog(Context context, String message, String cancelLabel, Runnable onCancel) {
        super(context);
        this.onCancel = onCancel;
        setMessage(message);
        setCancelable(false);
        setButton(BUTTON_NEGATIVE, cancelLabel, this);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (!canceled) {
            canceled = true;
            result = which;
            onCancel.run();
        }
    }
}
