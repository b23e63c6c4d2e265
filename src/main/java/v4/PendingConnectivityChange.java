package v4;

/** A connectivity change seen before SDHelper.initialize set the activity. */
public final class PendingConnectivityChange {
    public final boolean initialChange;
    public final boolean enabled;
    public final int type;

    public PendingConnectivityChange(boolean initialChange, boolean enabled, int type) {
        this.initialChange = initialChange;
        this.enabled = enabled;
        this.type = type;
    }
}
