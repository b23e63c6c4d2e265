package connecting;

import com.drabevel.LAN.Connection;

/** Tells the engine, on the GL thread, whether the LAN connection was made. */
public final class ConnectedEvent implements Runnable {
    public final boolean success;

    public ConnectedEvent(boolean success) {
        this.success = success;
    }

    @Override
    public void run() {
        Connection.notifyConnected(success);
    }
}
