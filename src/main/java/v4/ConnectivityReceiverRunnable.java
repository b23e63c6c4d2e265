package v4;

import com.drabevel.VTT.SDActivity;
import com.drabevel.VTT.SDConnectivityChangeReceiver;
import com.drabevel.VTT.SDHelper;

/**
 * Runnable task for toggling connectivity monitoring on or off
 * This class handles the registration and unregistration of the connectivity change receiver, which reports changes with the initialChange flag
 */
public final class ConnectivityReceiverRunnable implements Runnable {
  public final boolean initialChange;
  public final boolean register;

  public ConnectivityReceiverRunnable(boolean initialChange, boolean register) {
    this.initialChange = initialChange;
    this.register = register;
  }

  /**
   * Executes the toggle operation for connectivity monitoring
   * Hands the receiver the initialChange flag, then registers or unregisters the connectivity change receiver based on the configuration
   */
  @Override
  public final void run() {
    SDActivity activity = (SDActivity) SDHelper.activity;
    SDConnectivityChangeReceiver receiver = activity.connectivityReceiver;
    receiver.initialChange = initialChange;
    if (register) {
      receiver.Register(activity);
    } else {
      receiver.Unregister(activity);
    }
  }
}
