/*
 * Schedules a given task and returns the resulting ScheduledFuture to the caller.
 */
package unnamed;

import java.util.concurrent.ScheduledFuture;

public interface Scheduler {
    abstract ScheduledFuture schedule(ScheduledTask task);
}
