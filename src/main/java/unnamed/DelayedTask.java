package unnamed;

public abstract class DelayedTask implements Runnable, Comparable, Unlinkable {
    private volatile Object _heap;
    public long deadlineNanos;
    public int heapIndex;

    public DelayedTask(long deadline) {
        this.deadlineNanos = deadline;
        this.heapIndex = -1;
    }

    // Returns 0 when queued, 1 when the flags report completion, 2 when this task was already removed.
    public final int tryScheduleIn(long now, TimedValue taskQueue, TaskFlags flags) {
        synchronized (this) {
            if (_heap != HeapMarkers.REMOVED) {
                synchronized (taskQueue) {
                    DelayedTask firstTask = taskQueue.queue != null ? taskQueue.queue[0] : null;
                    int kind = TaskFlags.KIND;
                    boolean completed = UnsafeHolder.UNSAFE.getIntVolatile(flags, TaskFlags.COMPLETED_OFFSET) == 1;
                    if (!completed) {
                        if (firstTask != null) {
                            long firstDeadline = firstTask.deadlineNanos;
                            if (firstDeadline - now < 0L) {
                                now = firstDeadline;
                            }
                            if (now - taskQueue.timeUs > 0L) {
                                taskQueue.timeUs = now;
                            }
                        } else {
                            taskQueue.timeUs = now;
                        }
                        if (DelayedTask.this.deadlineNanos - taskQueue.timeUs < 0L) {
                            DelayedTask.this.deadlineNanos = taskQueue.timeUs;
                        }
                        taskQueue.add(DelayedTask.this);
                        return 0;
                    } else {
                        return 1;
                    }
                }
            }
            return 2;
        }
    }

    @Override // unnamed.Unlinkable
    public final void unlink() {
        synchronized (this) {
            Object obj = this._heap;
            Marker removed = HeapMarkers.REMOVED;
            if (!(obj != removed)) {
                return;
            }
            TaskHolder taskHolder = (TaskHolder) (!(obj instanceof TimedValue) ? null : obj);
            if (taskHolder != null) {
                synchronized (taskHolder) {
                    Object obj2 = this._heap;
                    if (!(obj2 instanceof TaskHolder)) {
                        obj2 = null;
                    }
                    if (((TaskHolder) obj2) != null) {
                        taskHolder.removeAtIndex(this.heapIndex);
                    }
                    TimedValue taskQueue = (TimedValue) taskHolder;
                }
            }
            this._heap = removed;
        }
    }

    @Override
    public final int compareTo(Object other) {
        long diff = this.deadlineNanos - ((DelayedTask) other).deadlineNanos;
        if (diff > 0) {
            return 1;
        }
        return diff < 0 ? -1 : 0;
    }

    public final void setHeap(TimedValue taskQueue) {
        boolean notRemoved = this._heap != HeapMarkers.REMOVED;
        if (notRemoved) {
            this._heap = taskQueue;
        } else {
            Logger.fail("Failed requirement.");
        }
    }

    @Override
    public String toString() {
        return "Delayed[nanos=" + this.deadlineNanos + ']';
    }
}
