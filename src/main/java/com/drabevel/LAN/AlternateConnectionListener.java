/*
 * Builds the peer socket for a LAN game and leaves the waiting to ConnectionHelper, which runs the
 * given Callable on its own thread. Hosting opens a server socket on a free port, advertises that
 * port as a DNS-SD service and waits for one peer. Joining discovers the service type, resolves
 * the first host found and connects to it. TIMEOUT_SECONDS bounds each wait, and a timeout or a
 * null result reaches the helper as a failed connection. stop() tears down whatever the current
 * attempt set up.
 */
package com.drabevel.LAN;

import android.content.Context;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

import java.io.Closeable;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * LAN play over the local network: the host listens on a TCP port and announces it with network
 * service discovery; the joining side finds that service and connects to it.
 */
public class AlternateConnectionListener implements Connection.ConnectionListener {
    public static final String SERVICE_TYPE = "_vtt._tcp.";
    /**
     * Bounds the accept, the wait for a resolved host and the socket connect; for the socket calls
     * it becomes 30000 ms.
     */
    public static final int TIMEOUT_SECONDS = 30;

    public final NsdManager nsd;
    public Connection connection;
    public ConnectionHelper helper;
    public ServerSocket server;
    public NsdManager.RegistrationListener registration;
    public NsdManager.DiscoveryListener discovery;

    public AlternateConnectionListener() {
        // Throws when the system has no NSD service, so constructing this class can fail.
        nsd = (NsdManager) Connection.activity.getSystemService(Context.NSD_SERVICE);
        if (nsd == null)
            throw new UnsupportedOperationException("The local network cannot be used on this device.");
    }

    @Override
    public String getName() {
        return "Wi-Fi";
    }

    @Override
    public void register(Connection connection) {
        this.connection = connection;
    }

    @Override
    public void setConnectionHelper(ConnectionHelper connectionHelper) {
        this.helper = connectionHelper;
    }

    @Override
    public void handleEvent(int what, int arg) {
    }

    @Override
    public void startHosting() {
        start(new Callable<Closeable>() {
            public Closeable call() throws Exception {
                // Port 0 lets the system pick a free port, which the service record then
                // advertises.
                server = new ServerSocket(0);
                NsdServiceInfo info = new NsdServiceInfo();
                info.setServiceName("VTT");
                info.setServiceType(SERVICE_TYPE);
                info.setPort(server.getLocalPort());
                // The callbacks are empty; the object is kept so that stop() can unregister the
                // service.
                registration = new NsdManager.RegistrationListener() {
                    public void onServiceRegistered(NsdServiceInfo serviceInfo) {}
                    public void onRegistrationFailed(NsdServiceInfo serviceInfo, int errorCode) {}
                    public void onServiceUnregistered(NsdServiceInfo serviceInfo) {}
                    public void onUnregistrationFailed(NsdServiceInfo serviceInfo, int errorCode) {}
                };
                nsd.registerService(info, NsdManager.PROTOCOL_DNS_SD, registration);
                // accept throws SocketTimeoutException after 30000 ms; the helper catches it and
                // reports a failed connection.
                server.setSoTimeout(TIMEOUT_SECONDS * 1000);
                try {
                    return server.accept();
                } finally {
                    // Only one peer is accepted; closing the server socket leaves the accepted
                    // socket open.
                    server.close();
                }
            }
        });
    }

    @Override
    public void startJoining() {
        start(new Callable<Closeable>() {
            public Closeable call() throws Exception {
                // Capacity 1: offer drops every resolved host after the first, and poll takes that
                // first one.
                final BlockingQueue<NsdServiceInfo> found = new ArrayBlockingQueue<>(1);
                discovery = new NsdManager.DiscoveryListener() {
                    public void onServiceFound(NsdServiceInfo service) {
                        nsd.resolveService(service, new NsdManager.ResolveListener() {
                            public void onServiceResolved(NsdServiceInfo resolved) { found.offer(resolved); }
                            public void onResolveFailed(NsdServiceInfo serviceInfo, int errorCode) {}
                        });
                    }
                    public void onDiscoveryStarted(String serviceType) {}
                    public void onDiscoveryStopped(String serviceType) {}
                    public void onServiceLost(NsdServiceInfo service) {}
                    public void onStartDiscoveryFailed(String serviceType, int errorCode) {}
                    public void onStopDiscoveryFailed(String serviceType, int errorCode) {}
                };
                nsd.discoverServices(SERVICE_TYPE, NsdManager.PROTOCOL_DNS_SD, discovery);
                NsdServiceInfo host;
                try {
                    // Waits up to 30 s; null means no host was resolved in time, and the join ends
                    // with no socket.
                    host = found.poll(TIMEOUT_SECONDS, TimeUnit.SECONDS);
                } finally {
                    // Placed in finally so discovery also stops when the wait is interrupted.
                    stopDiscovery();
                }
                if (host == null)
                    return null;
                Socket socket = new Socket();
                socket.connect(new InetSocketAddress(host.getHost(), host.getPort()), TIMEOUT_SECONDS * 1000);
                return socket;
            }
        });
    }

    protected void start(Callable<Closeable> connector) {
        // Each attempt gets a new helper, which replaces any helper set through
        // setConnectionHelper.
        helper = new ConnectionHelper(connection);
        helper.start(connector);
    }

    @Override
    public void stop() {
        if (helper != null)
            helper.close();
        // Closing the server socket also makes a blocked accept throw, which ends a pending host
        // attempt.
        ConnectionHelper.closeQuietly(server);
        if (registration != null) {
            try {
                nsd.unregisterService(registration);
            } catch (IllegalArgumentException e) {
                // not registered
            }
            registration = null;
        }
        stopDiscovery();
    }

    /** Stops looking for hosts, once the host is found or the join ends. */
    protected synchronized void stopDiscovery() {
        // Synchronized because both the join thread and stop() call it. The field is cleared only
        // after a successful stop, so a stop that fails can be tried again by the next call.
        if (discovery != null) {
            try {
                nsd.stopServiceDiscovery(discovery);
                discovery = null;
            } catch (IllegalArgumentException e) {
                // not discovering yet: the join stops it when its wait ends
            }
        }
    }

    @Override
    public void release() {
        stop();
    }
}
