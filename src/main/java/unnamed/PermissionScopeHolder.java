/*
 * Passes the given set straight to ActivityBridge and adds no state or behaviour.
 */
package unnamed;

import java.util.Set;

public final class PermissionScopeHolder extends ActivityBridge {
    public PermissionScopeHolder(Set set) {
        super(set);
    }
}
