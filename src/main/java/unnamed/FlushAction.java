package unnamed;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;

public final class FlushAction extends LoggingRunnable {

    public final Owner owner;

    public FlushAction(final Owner owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void doWork() {
        final PendingState state = (PendingState) this.owner.pendingState;
        if (state.pending) {
            final Recorder recorder = state.recorder;
            recorder.record(StringFog.decrypt("", ""), new ArrayList());
            state.pending = false;
        }
    }
}
