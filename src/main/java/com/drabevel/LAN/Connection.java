/*
 * Bridges native game code and the Android UI for a LAN connection. Native code calls the static
 * JNI_ methods, and each one posts its work to the UI thread with runOnUiThread. There, a single
 * shared instance and its listener are created, replaced or released, and the host/join dialog is
 * shown. The pressed button reaches onButton, which checks permissions and tells the listener to
 * host, join or stop. Outcomes go back to native code through events queued on glSurfaceView, so
 * they run on the GL thread. The static activity and glSurfaceView must be set before any JNI_
 * call, and JNI_Initialize must run before JNI_TryToEstablishConnection, which does nothing while
 * instance is null.
 */
package com.drabevel.LAN;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.opengl.GLSurfaceView;

import alert.ButtonAlertDialog;
import com.drabevel.VTT.R;
import com.drabevel.VTT.SDActivity;
import connecting.ConnectedEvent;
import connecting.ConnectingDialog;
import connecting.InitFailedEvent;
import permissions.PermissionHelper;

public class Connection implements ConnectionHelper.Callback, ButtonAlertDialog.ButtonHandler {
    /**
     * Created by JNI_Initialize from the requested type, and released whenever the instance is
     * replaced or finalized.
     */
    public ConnectionListener listener;
    /**
     * Cleared here only by a successful dismissConnectDialog; after a failure it keeps its
     * reference.
     */
    public ConnectingDialog progressDialog;

    public ConnectionHelper connectionHelper;

    /**
     * Only one connection exists at a time; the runnables below read and replace it on the UI
     * thread.
     */
    public static Connection instance = null;
    public static GLSurfaceView glSurfaceView;
    public static SDActivity activity;

    /**
     * Native callbacks; queueCanceled reaches nativeOnCanceled from the GL thread through
     * queueEvent.
     */
    private static native void nativeOnConnected(boolean success);
    private static native void nativeOnError();
    private static native void nativeOnCanceled();
    public static native byte[] nativeReadData();
    public static native void nativeOnRecievedData(byte[] data, int offset);

    public Connection(ConnectionListener listener) {
        this.progressDialog = null;
        this.connectionHelper = null;
        this.listener = listener;
    }

    /* frees resources */
    public static void JNI_Finalize() {
        activity.runOnUiThread(new Runnable() {

            public final void run() {
                if (Connection.instance != null) {
                    Connection.instance.listener.release();
                    Connection.instance = null;
                }
            }
        });
    }

    /* create individual connection types */
    public static void JNI_Initialize(final int type) {
        activity.runOnUiThread(new Runnable() {
            public final void run() {
                // Releasing any previous listener first means a repeated initialization replaces
                // the old connection instead of leaving it running.
                if (Connection.instance != null) {
                    Connection.instance.listener.release();
                    Connection.instance = null;
                }
                ConnectionListener listener = null;

                try {
                    // Type 0 selects DirectConnectionListener and type 1 selects
                    // AlternateConnectionListener.
                    if (type == 0)
                        listener = new DirectConnectionListener();
                    else if (type == 1)
                        listener = new AlternateConnectionListener();
                } catch (UnsupportedOperationException e) {
                    // A listener constructor that throws UnsupportedOperationException aborts
                    // setup: its message is shown in a one-button dialog with no handler, so
                    // pressing the button does nothing else.
                    ButtonAlertDialog alertDialog = new ButtonAlertDialog(Connection.activity, null);
                    alertDialog.setMessage(e.getMessage());

                    alertDialog.setButton(DialogInterface.BUTTON_POSITIVE,
                            Connection.activity.getResources().getString(R.string.ok), alertDialog);

                    alertDialog.show();

                    // Native code learns of the failure on the GL thread, and returning here
                    // leaves instance null.
                    Connection.glSurfaceView.queueEvent(new InitFailedEvent());
                    return;
                }

                // instance is assigned before register runs, so it is already set when the
                // listener receives it.
                Connection.instance = new Connection(listener);
                // register the connection with its listener
                Connection.instance.listener.register(Connection.instance);
            }
        });
    }

    public static void JNI_TryToEstablishConnection() {
        activity.runOnUiThread(new Runnable() {
            public final void run() {
                if (Connection.instance != null) {
                    // The player is asked for the permissions that host and join check.
                    PermissionHelper.requestMissing(Connection.activity, DirectConnectionListener.requiredPermissions());
                    // Passing the instance as the handler routes the pressed button to onButton:
                    // positive hosts, negative joins, and neutral falls through to the cancel
                    // branch. The message is a format string filled with the listener's name.
                    ButtonAlertDialog alertDialog = new ButtonAlertDialog(Connection.activity, Connection.instance);
                    Resources res = Connection.activity.getResources();
                    alertDialog.setMessage(String.format(res.getString(R.string.lan_prompt),
                            Connection.instance.listener.getName()));

                    alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, res.getString(R.string.lan_host),
                            alertDialog);
                    alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, res.getString(R.string.lan_join),
                            alertDialog);
                    alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, res.getString(R.string.cancel),
                            alertDialog);

                    alertDialog.show();
                }
            }
        });
    }

    public static void notifyError() {
        nativeOnError();
    }

    public static void notifyConnected(boolean success) {
        nativeOnConnected(success);
    }

    public static void notifyCanceled() {
        nativeOnCanceled();
    }

    public static void queueCanceled() {
        // queueEvent runs nativeOnCanceled on the GL thread rather than on the caller's thread.
        glSurfaceView.queueEvent(new Runnable() {
            public void run() {
                Connection.notifyCanceled();
            }
        });
    }

    public static void showConnectionError() {
        ButtonAlertDialog alertDialog = new ButtonAlertDialog(activity, null);
        Resources res = activity.getResources();
        alertDialog.setMessage(res.getString(R.string.lan_no_permission));

        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, res.getString(R.string.ok), alertDialog);

        alertDialog.show();
    }

    public interface ConnectionListener extends ConnectionHelper.Delegate {
        void register(Connection connection); // gets called after creating the instance
        void startHosting(); // start hosting
        void startJoining(); // start joining
        void stop(); // stop whatever you're doing.

        void release(); // free resources

        void setConnectionHelper(ConnectionHelper connectionHelper);

        void handleEvent(int what, int arg);
    }

    /* dialog buttons handler */
    @Override
    public final void onButton(int which) {
        // All three branches check the same permission list, switching to PERMISSIONS_API31 from
        // API level 31. Without the permissions, hosting or joining never starts: the listener is
        // stopped, an error dialog is shown and native code is told about a cancel.
        if (which == DialogInterface.BUTTON_POSITIVE) { // hosting
            String[] permissions = DirectConnectionListener.requiredPermissions();

            if (PermissionHelper.hasPermissions(activity, permissions)) {
                this.listener.startHosting();
            } else {
                this.listener.stop();

                showConnectionError();

                queueCanceled();
            }
        } else if (which == DialogInterface.BUTTON_NEGATIVE) { // joining
            String[] permissions = DirectConnectionListener.requiredPermissions();

            if (PermissionHelper.hasPermissions(activity, permissions)) {
                listener.startJoining();
            } else {
                listener.stop();

                showConnectionError();

                queueCanceled();
            }
        } else { // cancel button

            // Cancelling stops the listener only when permissions are missing, but native code is
            // told about the cancel in every case.
            String[] permissions = DirectConnectionListener.requiredPermissions();

            if (!PermissionHelper.hasPermissions(activity, permissions)) {
                listener.stop();
            }

            queueCanceled();

        }
    }

    /**
     * Does nothing when no progress dialog is set. On success, the dialog and helper references
     * are dropped and a ConnectedEvent(true) is queued for the GL thread. On failure, an error
     * dialog is shown, native code is told about a cancel, and both references are kept.
     */
    public final void dismissConnectDialog(boolean succeeded) {
        if (this.progressDialog != null) {
            if (succeeded) {
                // canceled and result are set before dismiss(), so they are already in place when
                // the dialog is dismissed.
                this.progressDialog.canceled = true;
                this.progressDialog.result = DialogInterface.BUTTON_NEGATIVE;
            }
            this.progressDialog.dismiss();

            if (succeeded) {
                this.progressDialog = null;
                this.connectionHelper = null;
                glSurfaceView.queueEvent(new ConnectedEvent(true));
            } else {
                ButtonAlertDialog alertDialog = new ButtonAlertDialog(activity, null);
                Resources res = activity.getResources();
                alertDialog.setMessage(res.getString(R.string.lan_connect_failed));

                alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, res.getString(R.string.ok), alertDialog);

                alertDialog.show();
                queueCanceled();
            }
        }
    }
}
