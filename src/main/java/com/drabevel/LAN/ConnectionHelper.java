/*
 * Ties one connection attempt to its dialog and threads. start() shows the dialog, runs the
 * connector on a new thread and posts the result to the main looper, where it is dropped if the
 * user canceled or close() ran in the meantime. A live link gets one reader thread and one writer
 * thread. These share the closed flag and link with close() and lost(), which are synchronized
 * with each other.
 */
package com.drabevel.LAN;

import android.bluetooth.BluetoothSocket;
import android.os.Handler;
import android.os.Looper;

import com.drabevel.VTT.R;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.concurrent.Callable;

import connecting.ConnectingDialog;

/**
 * The connect phase of a LAN game: shows the connecting dialog while the listener's connector
 * waits for or reaches the peer, then has the callback dismiss it. Once connected, the game's data
 * flows both ways in length-prefixed frames: bytes from Connection.nativeReadData go to the peer,
 * bytes from the peer go to nativeOnRecievedData on the GL thread. A link that the peer ends, or
 * that breaks, is reported once through Connection.notifyError unless the game closed it first.
 */
public final class ConnectionHelper {
    public interface Callback {
        void dismissConnectDialog(boolean success);
    }

    public interface Delegate {
        String getName();
    }

    public final Connection connection;
    /**
     * Volatile because it is set on the main thread and read by close() on other threads.
     */
    public volatile Closeable link;
    /**
     * Set by close() and never cleared. The pump loops stop on it, and lost() uses it to tell a
     * close by the game from a broken link.
     */
    public volatile boolean closed;

    public ConnectionHelper(Connection connection) {
        this.connection = connection;
    }

    public void start(final Callable<Closeable> connector) {
        final ConnectingDialog dialog = new ConnectingDialog(Connection.activity,
                Connection.activity.getString(com.drabevel.VTT.R.string.connecting),
                Connection.activity.getResources().getString(R.string.cancel), new Runnable() {
                    // Cancel closes this helper first, so a connector result that arrives later is
                    // closed instead of used.
                    public void run() {
                        close();
                        connection.listener.stop();
                        Connection.queueCanceled();
                    }
                });
        connection.progressDialog = dialog;
        connection.connectionHelper = this;
        dialog.show();
        new Thread(new Runnable() {
            public void run() {
                Closeable made = null;
                try {
                    // Any exception from the connector, including a timeout, is printed and leaves
                    // made null, which counts as a failed connection.
                    made = connector.call();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final Closeable peer = made;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    public void run() {
                        if (dialog.canceled || closed) {
                            closeQuietly(peer);
                            return;
                        }
                        link = peer;
                        // link is stored before pump starts, so any later close() also closes the
                        // peer.
                        connection.dismissConnectDialog(peer != null);
                        if (peer != null)
                            pump(peer);
                    }
                });
            }
        }).start();
    }

    private void pump(Closeable peer) {
        final InputStream in;
        final OutputStream out;
        try {
            in = peer instanceof Socket ? ((Socket) peer).getInputStream() : ((BluetoothSocket) peer).getInputStream();
            out = peer instanceof Socket ? ((Socket) peer).getOutputStream() : ((BluetoothSocket) peer).getOutputStream();
        } catch (IOException e) {
            close();
            return;
        }
        new Thread(new Runnable() {
            public void run() {
                DataInputStream data = new DataInputStream(in);
                try {
                    while (!closed) {
                        // Each frame is a 4-byte big-endian length followed by that many bytes, so
                        // a 5-byte message arrives as 00 00 00 05 plus the 5 bytes, 9 bytes in
                        // all.
                        final byte[] frame = new byte[data.readInt()];
                        data.readFully(frame);
                        Connection.glSurfaceView.queueEvent(new Runnable() {
                            public void run() {
                                Connection.nativeOnRecievedData(frame, 0);
                            }
                        });
                    }
                } catch (IOException e) {
                    // When the peer ends the stream, readInt throws EOFException, which is an
                    // IOException.
                    lost();
                }
            }
        }).start();
        new Thread(new Runnable() {
            public void run() {
                DataOutputStream data = new DataOutputStream(out);
                try {
                    while (!closed) {
                        byte[] frame = Connection.nativeReadData();
                        if (frame == null || frame.length == 0) {
                            // No data yet, so poll again after 10 ms instead of spinning.
                            Thread.sleep(10);
                            continue;
                        }
                        data.writeInt(frame.length);
                        data.write(frame);
                        data.flush();
                    }
                } catch (Exception e) {
                    lost();
                }
            }
        }).start();
    }

    public synchronized void close() {
        closed = true;
        // Closing the link unblocks the reader; its IOException reaches lost(), which returns at
        // once because closed is already set.
        closeQuietly(link);
    }

    /** The link ended without the game closing it: the engine hears of it on the GL thread. */
    private synchronized void lost() {
        // Synchronized with close(), so when both pump threads fail only the first reports; the
        // second finds closed set.
        if (closed)
            return;
        close();
        Connection.glSurfaceView.queueEvent(new Runnable() {
            public void run() {
                Connection.notifyError();
            }
        });
    }

    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null)
                closeable.close();
        } catch (IOException e) {
            // already closed
        }
    }
}
