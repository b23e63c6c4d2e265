package connecting;

import com.drabevel.LAN.Connection;

/** Tells the engine, on the GL thread, that the LAN transport could not be set up. */
public final class InitFailedEvent implements Runnable {
    @Override
    public void run() {
        Connection.notifyError();
    }
}
