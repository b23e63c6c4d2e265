/*
 * Passes each value received by onValue straight to target.dispatch, on the calling thread.
 */
package unnamed;

public final class ForwardingListener implements PlayerListener {
    public final ListenerTarget target;

    public ForwardingListener(final ListenerTarget target) {
        this.target = target;
    }

    @Override
    public final void onValue(int value) {
        target.dispatch(value);
    }

    @Override
    public final void onFlagChanged(boolean flag) {

    }
}
