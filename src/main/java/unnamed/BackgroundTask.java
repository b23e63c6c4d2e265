/*
 * Runs one of two deferred jobs, picked by the constructor used: kind 0 opens a link for a text
 * message through a handler chosen by variant, and kind 1 sends a timed event through the playback
 * dispatcher of the held event source. Kind 0 registers a value holder in the shared pending list,
 * takes the activity from the shared reference, and reports the outcome to a callback. Kind 1
 * builds an event time from the last queued period, if there is one, and dispatches it.
 */
package unnamed;

import android.app.Activity;

import java.util.SortedSet;

public final class BackgroundTask implements Runnable {
    public final long duration;
    public final Object payload;
    public final int kind;
    public final int variant;
    public final long timeStamp;

    /**
     * Builds a kind 0 task whose payload is the message text; variant 0 or 1 picks the link
     * handler, and any other variant makes run report result 1.
     */
    public BackgroundTask(int variant, String message, long timeStamp, long duration) {
        this.kind = 0;
        this.variant = variant;
        this.payload = message;
        this.timeStamp = timeStamp;
        this.duration = duration;
    }

    /**
     * Builds a kind 1 task whose payload is the event source; variant, timestamp and duration are
     * passed on to the dispatched event.
     */
    public BackgroundTask(EventSourceHolder task, int variant, long timeStamp, long duration) {
        this.kind = 1;
        this.payload = task;
        this.variant = variant;
        this.timeStamp = timeStamp;
        this.duration = duration;
    }

    @Override
    public final void run() {
        // Stays null when no period is queued, so createEventTime then receives null.
        TimeProvider lastPersistedMessage = null;
        int kind = this.kind;

        switch (kind) {
            case 0: {
                String message = (String) this.payload;
                MediaStateObserver callback = new MediaStateObserver(this, 7);
                UninitializedValueHolder handler = new UninitializedValueHolder();
                handler.target = null;
                // The holder joins the shared pending list before the activity check, so it is
                // registered even when the task returns early below.
                UninitializedValueHolder.pendingHolders.add(handler);
                Activity activity = (Activity) UninitializedValueHolder.activityRef.get();

                // With no current activity, result 1 is reported and no handler is built.
                if (activity == null) {
                    callback.notifyResult(1);
                    return;
                }

                SocialLinkHandler target = null;

                // Only variants 0 and 1 set a target; variant 0 also sets the handler's activity
                // field directly.
                switch (this.variant) {
                    case 0: {
                        SocialLinkHandler uriHandler = new SocialLinkHandler(activity, 0);
                        uriHandler.activity = activity;
                        target = uriHandler;
                        break;
                    }

                    case 1: {
                        SocialLinkHandler intentHandler = new SocialLinkHandler(activity, 1);
                        target = intentHandler;
                        break;
                    }
                }

                handler.target = target;

                // An unknown variant reports result 1 and then releases the holder that was
                // registered above.
                if (target == null) {
                    callback.notifyResult(1);
                    handler.release();
                    return;
                }

                if (target.isAppInstalled()) {
                    // The adapter wraps the holder and the callback, so the link outcome reaches
                    // the callback.
                    target.openSocialLink(message, new CallbackAdapter(handler, callback, 8, false));
                } else {
                    target.openSocialLink(message, new CallbackAdapter(handler, callback, 8, false));
                }

                return;
            }

            default: {
                // Reached for kind 1, the only other value the constructors set.
                PlaybackEventDispatcher lifecycle = ((EventSourceHolder) this.payload).dispatcher;
                PeriodQueueTracker timedEventNotifier = lifecycle.periodTracker;

                // Use the last queued period, if there is one.
                if (!((ImmutableItemList) timedEventNotifier.periods).isEmpty()) {
                    ImmutableItemList periods = (ImmutableItemList) timedEventNotifier.periods;
                    Object last;

                    if (periods != null) {
                        if (periods.isEmpty()) {
                            CollectionChecks.failEmpty();
                            return;
                        }
                        // Takes the last element by index.
                        last = periods.get(periods.size() - 1);
                    } else if (periods instanceof SortedSet) {
                        last = ((SortedSet) periods).last();
                    } else {
                        ItemListIterator iterator = periods.listIterator(0);
                        do {
                            last = iterator.next();
                        } while (iterator.hasNext());
                    }

                    lastPersistedMessage = (TimeProvider) last;
                }

                PlaybackEventTime message = lifecycle.createEventTime(lastPersistedMessage);

                // The event carries this task's variant, timestamp and duration and is dispatched
                // with code 1006.
                EstimateEventTask task = new EstimateEventTask(message, this.variant, this.timeStamp, this.duration);
                lifecycle.dispatch(message, 1006, task);

                return;
            }
        }
    }
}
