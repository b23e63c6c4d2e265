package unnamed;

/**
 * Fires when a work spec's time limit expires and interrupts its worker if still tracked.
 */
public final class TimeLimitRunnable implements Runnable {
    public final String workSpecId;
    public final WorkTimer workTimer;

    public TimeLimitRunnable(WorkTimer workTimer, String workSpecId) {
        this.workTimer = workTimer;
        this.workSpecId = workSpecId;
    }

    @Override
    public void run() {
        // Holding the timer lock keeps removal of the runnable and the worker atomic against
        // completion paths.
        synchronized (workTimer.lock) {
            // Timer will be fired at the given time limit if the work specification is not complete.
            if (workTimer.timeLimitRunnables.remove(workSpecId) != null) {
                // Interrupt the work if it hasn't finished.
                WorkerWrapper wrapper = (WorkerWrapper) workTimer.workers.remove(workSpecId);
                if (wrapper != null) {
                    Logger.get().debug(
                            WorkerWrapper.TAG, "Exceeded time limits on execution for "
                                    + workSpecId);
                    wrapper.interrupt();
                }
            } else {
                Logger.get().debug(
                        "WrkTimerRunnable",
                        "Timer with " + workSpecId + " is already marked as complete.");
            }
        }
    }
}
