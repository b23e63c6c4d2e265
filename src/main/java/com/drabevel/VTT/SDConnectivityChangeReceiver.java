/*
 * Register and Unregister both check registered, so repeated calls are harmless and
 * unregisterReceiver, which throws for a receiver that is not registered, is not reached twice.
 */
package com.drabevel.VTT;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

/** While registered, reports each change of the active network to the engine. */
public class SDConnectivityChangeReceiver extends BroadcastReceiver {
    public boolean initialChange;
    public boolean registered;

    public void Register(Context context) {
        if (!registered) {
            context.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            registered = true;
        }
    }

    public void Unregister(Context context) {
        if (registered) {
            context.unregisterReceiver(this);
            registered = false;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // initialChange is forwarded as it stands; nothing in this class changes it.
        SDHelper.notifyConnectivityChanged(context, initialChange);
    }
}
