package v4;

import com.drabevel.VTT.SDHelper;

/** Tells the engine, on the GL thread, the network state: connected or not, and its type (-1 none). */
public final class ConnectivityChangedRunnable implements Runnable {
    public final boolean initialChange;
    public final boolean enabled;
    public final int type;

    public ConnectivityChangedRunnable(boolean initialChange, boolean enabled, int type) {
        this.initialChange = initialChange;
        this.enabled = enabled;
        this.type = type;
    }

    @Override
    public void run() {
        SDHelper.onConnectivityChanged(type, initialChange, enabled);
    }
}
