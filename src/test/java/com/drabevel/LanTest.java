/*
 * Drives the two-player connection through Connection's JNI entry points on both transports. Type
 * 1 announces and finds the game through the shadow NsdManager over loopback sockets, and type 0
 * uses the shadow Bluetooth adapter. Each test grants the permissions, turns Bluetooth on and
 * grabs the NSD shadow first, and ends the connection afterwards. The connection runs on its own
 * threads, so results are polled with waitFor, which idles the main looper between checks. The
 * tests read the engine record for nativeOnConnected, nativeOnCanceled, nativeOnError and received
 * data, and check the host/join prompt and other dialogs.
 */
package com.drabevel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.DialogInterface;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

import com.drabevel.LAN.AlternateConnectionListener;
import com.drabevel.LAN.Connection;
import com.drabevel.LAN.DirectConnectionListener;
import com.drabevel.VTT.R;

import engine.Engine;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowNsdManager;

public class LanTest extends GameTestBase {
    /**
     * The adapter that prompt(0, ...) goes through. Tests enable or disable it and set its bonded
     * devices.
     */
    private BluetoothAdapter bluetooth;
    /**
     * Shadow of the NSD service, used to read registered services and to call discovery and
     * resolve listeners directly.
     */
    private ShadowNsdManager network;

    @Before
    public void grantAndTurnOn() {
        // Granted here so that hosting proceeds. The permission test denies the same set
        // afterwards.
        shadowOf(activity.getApplication()).grantPermissions(DirectConnectionListener.PERMISSIONS_API31);
        bluetooth = ((BluetoothManager) activity.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(bluetooth).setEnabled(true);
        network = Shadow.extract(activity.getSystemService(Context.NSD_SERVICE));
    }

    @After
    public void finish() {
        // Ending the connection after every test stops threads and sockets from outliving it, and
        // idle() runs whatever the ending posted.
        Connection.JNI_Finalize();
        idle();
    }

    /** Waits for the connection's threads, running what they hand to the UI and GL threads. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls at most 250 times, 20 ms apart, which is about five seconds. idle() in each round
        // lets work that the connection threads posted to the main looper run, because some
        // conditions only become true after that work has run.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        // Checking once more after the loop makes a timeout fail the test, not just end the wait.
        assertTrue(done.getAsBoolean());
    }

    private static AlternateConnectionListener listener() {
        // Casts the current transport's listener. The Bluetooth tests cast the same field to
        // DirectConnectionListener.
        return (AlternateConnectionListener) Connection.instance.listener;
    }

    /** Sets the transport up and presses a button of the host/join prompt. */
    private void prompt(int type, int button) {
        Connection.JNI_Initialize(type);
        Connection.JNI_TryToEstablishConnection();
        // idle() must run before press, because the prompt is shown by posted work and only then
        // exists as the latest dialog.
        idle();
        press(button);
    }

    /** Whether a discovery listener for the game's service is registered (the shadow drops the type once none is). */
    private boolean discovering() {
        List<NsdManager.DiscoveryListener> listeners = network.getDiscoveryListeners(AlternateConnectionListener.SERVICE_TYPE);
        // The null check is needed because the shadow returns nothing for the type once its last
        // listener is gone.
        return listeners != null && !listeners.isEmpty();
    }

    private boolean connected() {
        // True once any connection has been recorded since the last Engine.clear.
        return Engine.last("nativeOnConnected") != null;
    }

    @Test
    public void promptOffersHostJoinAndCancel() {
        Connection.JNI_Initialize(1);
        Connection.JNI_TryToEstablishConnection();
        idle();
        AlertDialog dialog = (AlertDialog) latestDialog();
        // Type 1 names "Wi-Fi" in the prompt text.
        assertEquals(activity.getString(R.string.lan_prompt, "Wi-Fi"), shadowOf(dialog).getMessage().toString());
        assertEquals(activity.getString(R.string.lan_host), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals(activity.getString(R.string.lan_join), dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        assertEquals(activity.getString(R.string.cancel), dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
        dialog.onBackPressed();
        // The back key does not dismiss the prompt, so the player has to pick host, join or
        // cancel.
        assertTrue(dialog.isShowing());
        press(DialogInterface.BUTTON_NEUTRAL);
        assertNotNull(Engine.last("nativeOnCanceled"));
    }

    /** Hosts on the local network and connects a peer to the announced service. */
    private Socket hostWithPeer() throws Exception {
        prompt(1, DialogInterface.BUTTON_POSITIVE);
        // Waits until the registration exists and the shadow holds its service info, which carries
        // the port to connect to.
        waitFor(() -> listener().registration != null && network.getRegisteredServiceInfo(listener().registration) != null);
        NsdServiceInfo announced = network.getRegisteredServiceInfo(listener().registration);
        assertEquals(AlternateConnectionListener.SERVICE_TYPE, announced.getServiceType());
        // The test plays the remote player, connecting over loopback to the announced port.
        Socket peer = new Socket(InetAddress.getLoopbackAddress(), announced.getPort());
        waitFor(this::connected);
        return peer;
    }

    @Test
    public void hostOnTheLocalNetworkAndSwapData() throws Exception {
        try (Socket peer = hostWithPeer()) {
            // The host side is reported with true.
            assertArrayEquals(new Object[] {true}, Engine.last("nativeOnConnected"));
            DataOutputStream toGame = new DataOutputStream(peer.getOutputStream());
            // Frames are a 4-byte big-endian length followed by the payload: writeInt(3), then
            // bytes 1, 2, 3, arrive at the engine as {1, 2, 3}.
            toGame.writeInt(3);
            toGame.write(new byte[] {1, 2, 3});
            toGame.flush();
            waitFor(() -> Engine.last("nativeOnRecievedData") != null);
            assertArrayEquals(new byte[] {1, 2, 3}, (byte[]) Engine.last("nativeOnRecievedData")[0]);
            // Data queued by the engine goes out in the same framing, so the peer reads length 2
            // and then {4, 5}.
            Engine.queueData(new byte[] {4, 5});
            DataInputStream fromGame = new DataInputStream(peer.getInputStream());
            byte[] frame = new byte[fromGame.readInt()];
            fromGame.readFully(frame);
            assertArrayEquals(new byte[] {4, 5}, frame);
        }
    }

    @Test
    public void peerLeavingIsReportedOnce() throws Exception {
        hostWithPeer().close();
        waitFor(() -> Engine.last("nativeOnError") != null);
        // The short pause lets any second report arrive, so that exactly one can be counted.
        Thread.sleep(100);
        idle();
        assertEquals(1, Engine.all("nativeOnError").size());
    }

    @Test
    public void theGamesOwnEndIsNoError() throws Exception {
        try (Socket peer = hostWithPeer()) {
            Connection.JNI_Finalize();
            idle();
            // -1 means the game closed its end of the socket.
            assertEquals(-1, peer.getInputStream().read());
        }
        Thread.sleep(100);
        idle();
        // An end started by the game is not reported as an error, even after the peer's socket
        // closes too.
        assertNull(Engine.last("nativeOnError"));
    }

    @Test
    public void joinTheGameFoundOnTheLocalNetwork() throws Exception {
        // Port 0 takes any free port, backlog 1, on loopback only. This socket plays the host
        // being joined.
        try (ServerSocket host = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            prompt(1, DialogInterface.BUTTON_NEGATIVE);
            waitFor(() -> discovering());
            NsdServiceInfo found = new NsdServiceInfo();
            found.setServiceName("VTT");
            found.setServiceType(AlternateConnectionListener.SERVICE_TYPE);
            // Calls the game's discovery listener directly, as if the shadow had found the
            // service.
            network.getDiscoveryListeners(AlternateConnectionListener.SERVICE_TYPE).get(0).onServiceFound(found);
            // The game asks to resolve the found service. Host and port are filled in only after
            // that, before answering the resolve listener.
            waitFor(() -> !network.getResolveListeners(found).isEmpty());
            found.setHost(InetAddress.getLoopbackAddress());
            found.setPort(host.getLocalPort());
            network.getResolveListeners(found).get(0).onServiceResolved(found);
            // accept() blocks until the game connects to the port that was resolved.
            try (Socket peer = host.accept()) {
                waitFor(this::connected);
                assertArrayEquals(new Object[] {true}, Engine.last("nativeOnConnected"));
                // Discovery stops once the join succeeds.
                assertFalse(discovering());
            }
        }
    }

    @Test
    public void endingAJoinStopsDiscovery() throws Exception {
        prompt(1, DialogInterface.BUTTON_NEGATIVE);
        waitFor(() -> discovering());
        Connection.JNI_Finalize();
        idle();
        assertFalse(discovering());
    }

    @Test
    public void hostAndJoinOverBluetooth() throws Exception {
        prompt(0, DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> ((DirectConnectionListener) listener()).serverSocket != null);
        // Makes the shadow server socket accept a remote device, which completes hosting.
        shadowOf(((DirectConnectionListener) listener()).serverSocket).deviceConnected(bluetooth.getRemoteDevice("00:11:22:33:44:55"));
        waitFor(this::connected);
        Connection.JNI_Finalize();
        // Clearing the record makes connected() below reflect only the join.
        Engine.clear();
        // One bonded device gives the join a peer to connect to.
        shadowOf(bluetooth).setBondedDevices(Collections.singleton(bluetooth.getRemoteDevice("00:11:22:33:44:66")));
        prompt(0, DialogInterface.BUTTON_NEGATIVE);
        waitFor(this::connected);
        assertArrayEquals(new Object[] {true}, Engine.last("nativeOnConnected"));
    }

    @Test
    public void noPeerToJoinIsAFailedConnection() throws Exception {
        // With no bonded device, a join has nothing to try.
        shadowOf(bluetooth).setBondedDevices(Collections.emptySet());
        prompt(0, DialogInterface.BUTTON_NEGATIVE);
        waitFor(() -> Engine.last("nativeOnCanceled") != null);
        // The failure is shown to the player with this message and reported to the engine as a
        // cancel.
        assertEquals(activity.getString(R.string.lan_connect_failed), shadowOf((AlertDialog) latestDialog()).getMessage().toString());
        assertNull(Engine.last("nativeOnConnected"));
    }

    @Test
    public void cancelWhileWaitingForAPeerStopsHosting() throws Exception {
        prompt(1, DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> listener().server != null);
        // The newest dialog at this point is the wait for a peer, and its negative button cancels
        // it.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertNotNull(Engine.last("nativeOnCanceled"));
        // The server socket closes on the connection's own thread, so the test waits for it.
        waitFor(() -> listener().server.isClosed());
        idle();
        assertNull(Engine.last("nativeOnConnected"));
    }

    @Test
    public void missingPermissionsAreAskedForAndRefuseToHost() {
        // Denying after the setup grant takes the permissions away again for this test.
        shadowOf(activity.getApplication()).denyPermissions(DirectConnectionListener.PERMISSIONS_API31);
        prompt(1, DialogInterface.BUTTON_POSITIVE);
        // The permissions requested are exactly the set that was denied.
        assertArrayEquals(DirectConnectionListener.PERMISSIONS_API31, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertEquals(activity.getString(R.string.lan_no_permission), shadowOf((AlertDialog) latestDialog()).getMessage().toString());
        assertNotNull(Engine.last("nativeOnCanceled"));
    }

    @Test
    public void bluetoothTurnedOffCannotBeUsed() {
        shadowOf(bluetooth).setEnabled(false);
        Connection.JNI_Initialize(0);
        idle();
        assertNotNull(Engine.last("nativeOnError"));
        // With Bluetooth off, initializing reports an error and leaves no connection instance.
        assertNull(Connection.instance);
        Connection.JNI_TryToEstablishConnection();
        idle();
        // Trying to connect anyway shows a dialog whose message mentions Bluetooth.
        assertTrue(shadowOf((AlertDialog) latestDialog()).getMessage().toString().contains("Bluetooth"));
    }
}
