package rewards;

import alert.ButtonAlertDialog;

/** Hands the watch-video dialog's button to its handler, then has the listener send the availability again. */
public final class DialogResultForwarder implements ButtonAlertDialog.ButtonHandler {
    public final ButtonAlertDialog.ButtonHandler handler;
    public final AdStateListener listener;

    public DialogResultForwarder(ButtonAlertDialog.ButtonHandler handler, AdStateListener listener) {
        this.handler = handler;
        this.listener = listener;
    }

    @Override
    public void onButton(int which) {
        handler.onButton(which);
        listener.onAvailabilityChanged();
    }
}
