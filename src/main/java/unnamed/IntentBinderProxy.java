/*
 * A binder proxy that passes the binder, interface name and instance id to BinderProxyBase
 * unchanged.
 */
package unnamed;

import android.os.IBinder;

public final class IntentBinderProxy extends BinderProxyBase {
    public IntentBinderProxy(IBinder binder, String interfaceName, int instanceId) {
        super(binder, interfaceName, instanceId);
    }
}
