/*
 * Holds public enabled, paused and ratio state plus an atomic switch; resolveFlag returns enabled
 * once the switch is set, otherwise the caller's fallback.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

final public class FlagHolder {

    public boolean enabled = false;

    public boolean paused = false;

    public float ratio = 0.0f;

    public final AtomicBoolean flag = new AtomicBoolean(false);

    public final synchronized boolean resolveFlag(boolean whenPausedFlag) {
            if (flag.get()) {
                return this.enabled;
            }
            return whenPausedFlag;
        }
}
