package unnamed;

import android.view.View;

import com.drabevel.VTT.SDEditBox;
import com.drabevel.VTT.SDEditBoxHelper;

public final class SetVisibilityRunnable implements Runnable {
    public final int viewId;
    public final boolean visible;

    public SetVisibilityRunnable(int viewId, boolean visible) {
        this.viewId = viewId;
        this.visible = visible;
    }

    @Override
    public final void run() {
        View editBox = (SDEditBox) SDEditBoxHelper.getEditBoxes().get(this.viewId);
        if (editBox != null) {
            editBox.setVisibility(this.visible ? 0 : 8);
        }
    }
}
