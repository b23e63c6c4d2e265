/*
 * Callbacks for a menu item selection, which returns a boolean, and for menu refreshes.
 */
package unnamed;

import android.view.MenuItem;

public interface ActionCallback {
    boolean onItemSelected(ActionModeWrapper action, MenuItem item);

    void onMenuUpdated(ActionModeWrapper action);
}
