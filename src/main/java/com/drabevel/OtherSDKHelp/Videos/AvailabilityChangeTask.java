/*
 * Carries an availability flag and two time values to the GL thread, where run() passes them to
 * VideoManager.notifyAvailabilityChanged as captured when posted.
 */
package com.drabevel.OtherSDKHelp.Videos;

public final class AvailabilityChangeTask implements Runnable {
    public final boolean available;
    public final long timeA;
    public final long timeB;

    public AvailabilityChangeTask(boolean available, long timeA, long timeB) {
        this.available = available;
        this.timeA = timeA;
        this.timeB = timeB;
    }

    public final void run() {
        VideoManager.notifyAvailabilityChanged(this.timeA, this.timeB, this.available);
    }
}
