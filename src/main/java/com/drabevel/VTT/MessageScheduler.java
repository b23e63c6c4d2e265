/*
 * start posts message 0 after intervalMillis, and each delivery calls the listener and posts the
 * next one, so the listener runs over and over on the main thread until stop removes the pending
 * message. start clears any pending message first, so calling it again restarts the interval.
 */
package com.drabevel.VTT;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** Sends a listener a message at a fixed interval on the main thread, until stopped. */
public final class MessageScheduler {
    public static final class Callback implements Handler.Callback {
        public interface Listener {
            void onAvailabilityChanged();
        }

        public final Listener listener;
        public final long intervalMillis;
        public final Handler handler = new Handler(Looper.getMainLooper(), this);

        public Callback(Listener listener, long intervalMillis) {
            this.listener = listener;
            this.intervalMillis = intervalMillis;
        }

        public void start() {
            handler.removeMessages(0);
            handler.sendEmptyMessageDelayed(0, intervalMillis);
        }

        public void stop() {
            handler.removeMessages(0);
        }

        @Override
        public boolean handleMessage(Message message) {
            listener.onAvailabilityChanged();
            // The next delay counts from the end of the listener call, so the listener's run time
            // adds to the period.
            handler.sendEmptyMessageDelayed(0, intervalMillis);
            return true;
        }
    }
}
