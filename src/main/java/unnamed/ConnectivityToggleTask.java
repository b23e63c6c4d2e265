package unnamed;

import com.drabevel.VTT.SDActivity;
import com.drabevel.VTT.SDConnectivityChangeReceiver;
import com.drabevel.VTT.SDHelper;

import java.util.ArrayList;

/**
 * Runnable task for toggling connectivity monitoring on or off
 * This class handles the registration and unregistration of the connectivity change receiver and optionally clears a shared list first
 */
public final class ConnectivityToggleTask implements Runnable {
  public final boolean clearSessions;
  public final boolean register;

  public ConnectivityToggleTask(boolean clearSessions, boolean register) {
    this.clearSessions = clearSessions;
    this.register = register;
  }

  /**
   * Executes the toggle operation for connectivity monitoring
   * Clears the list if configured to do so, then registers or unregisters the connectivity change receiver based on the configuration
   */
  @Override
  public final void run() {
    boolean clear = clearSessions;
    if (clear) {
      ArrayList uniqueIds = SDHelper.uniqueIds;
      if (uniqueIds != null) {
        uniqueIds.clear();
      }
    }

    SDActivity activity = SDHelper.activity;
    SDConnectivityChangeReceiver receiver = activity.connectivityReceiver;
    if (register) {
      receiver.Register(activity);
    } else {
      receiver.Unregister(activity);
    }
  }
}
