/*
 * Builds the peer connection over Bluetooth RFCOMM instead of NSD, reusing the parent's start(),
 * ConnectionHelper flow and TIMEOUT_SECONDS. Hosting listens once under SERVICE_UUID; joining
 * tries each bonded device in turn and keeps the first socket that connects. Construction first
 * runs the parent constructor, so it needs the NSD service as well as an enabled adapter.
 */
package com.drabevel.LAN;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Build;

import java.io.Closeable;
import java.util.UUID;
import java.util.concurrent.Callable;

/**
 * LAN play over a Bluetooth link: the host listens for an RFCOMM connection on the game's service
 * UUID; the joining side connects to the paired device that offers it.
 */
public class DirectConnectionListener extends AlternateConnectionListener {
    public static final String[] PERMISSIONS = {"android.permission.BLUETOOTH", "android.permission.BLUETOOTH_ADMIN"};
    public static final String[] PERMISSIONS_API31 = {"android.permission.BLUETOOTH_CONNECT", "android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_ADVERTISE"};
    /** The permissions that hosting and joining need on this device's API level. */
    public static String[] requiredPermissions() {
        // Returns PERMISSIONS_API31 from API 31 (VERSION_CODES.S) upward, and the older pair below
        // that.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PERMISSIONS_API31 : PERMISSIONS;
    }

    public static final UUID SERVICE_UUID = UUID.fromString("6c0c1f3e-5c2a-4e8b-9a9d-3f4d2b7e1a01");

    public final BluetoothAdapter adapter;
    public BluetoothServerSocket serverSocket;

    public DirectConnectionListener() {
        BluetoothManager manager = (BluetoothManager) Connection.activity.getSystemService(Context.BLUETOOTH_SERVICE);
        adapter = manager == null ? null : manager.getAdapter();
        if (adapter == null || !adapter.isEnabled())
            throw new UnsupportedOperationException("Bluetooth is not available. Turn it on and try again.");
    }

    @Override
    public String getName() {
        return "Bluetooth";
    }

    @Override
    public void startHosting() {
        start(new Callable<Closeable>() {
            public Closeable call() throws Exception {
                serverSocket = adapter.listenUsingRfcommWithServiceRecord("VTT", SERVICE_UUID);
                try {
                    // Waits 30000 ms for one peer, then closes the server socket, which leaves the
                    // accepted socket open.
                    return serverSocket.accept(TIMEOUT_SECONDS * 1000);
                } finally {
                    serverSocket.close();
                }
            }
        });
    }

    @Override
    public void startJoining() {
        start(new Callable<Closeable>() {
            public Closeable call() throws Exception {
                for (BluetoothDevice device : adapter.getBondedDevices()) {
                    BluetoothSocket socket = device.createRfcommSocketToServiceRecord(SERVICE_UUID);
                    try {
                        // connect blocks until the device answers or fails. A failed socket is
                        // closed and the loop moves to the next device; with no bonded device, or
                        // none that connects, the result is null, a failed connection.
                        socket.connect();
                        return socket;
                    } catch (Exception e) {
                        socket.close();
                    }
                }
                return null;
            }
        });
    }

    @Override
    public void stop() {
        if (helper != null)
            helper.close();
        // Closing the server socket makes a blocked accept fail. There is no NSD state to undo
        // here, and the inherited release() reaches this override.
        ConnectionHelper.closeQuietly(serverSocket);
    }
}
