/*
 * Receives item selections and ActionMenu actions for an ActionModeWrapper.
 */
package unnamed;

import android.view.MenuItem;

public interface MenuActionListener {

    void onMenuItemSelected(ActionModeWrapper actionModeWrapper, MenuItem item);

    void onMenuAction(ActionModeWrapper actionModeWrapper, ActionMenu menu);
}
