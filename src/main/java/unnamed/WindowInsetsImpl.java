package unnamed;

import android.view.WindowInsets;

public class WindowInsetsImpl extends WindowInsetsBase {

    public InsetValues systemGestureInsets = null;

    public InsetValues mandatorySystemGestureInsets = null;

    public InsetValues tappableElementInsets = null;

    public WindowInsetsImpl(InsetsWrapper host, WindowInsets windowInsets) {
        super(host, windowInsets);
    }

    @Override
    public InsetsWrapper inset(int left, int top, int right, int bottom) {
        return InsetsWrapper.wrap(platformInsets.inset(left, top, right, bottom), null);
    }

    @Override
    public InsetValues getSystemGestureInsets() {
        if (systemGestureInsets == null) {
            systemGestureInsets = InsetValues.from(platformInsets.getSystemGestureInsets());
        }
        return systemGestureInsets;
    }

    @Override
    public InsetValues getMandatorySystemGestureInsets() {
        if (mandatorySystemGestureInsets == null) {
            mandatorySystemGestureInsets = InsetValues.from(platformInsets.getMandatorySystemGestureInsets());
        }
        return mandatorySystemGestureInsets;
    }

    @Override
    public InsetValues getTappableElementInsets() {
        if (tappableElementInsets == null) {
            tappableElementInsets = InsetValues.from(platformInsets.getTappableElementInsets());
        }
        return tappableElementInsets;
    }

    @Override
    public void setStableInsets(InsetValues stableInsets) {}
}
