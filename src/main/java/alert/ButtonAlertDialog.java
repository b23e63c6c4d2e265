package alert;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * An AlertDialog that is its own button listener and tells its handler which button was pressed,
 * so one with a handler ends only with a button; with a null handler it is a plain notice that
 * back dismisses.
 */
public class ButtonAlertDialog extends AlertDialog implements DialogInterface.OnClickListener {
    public interface ButtonHandler {
        void onButton(int which);
    }

    public final ButtonHandler handler;

    public ButtonAlertDialog(Context context, ButtonHandler handler) {
        super(context);
        this.handler = handler;
        setCancelable(handler == null);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (handler != null)
            handler.onButton(which);
    }
}
