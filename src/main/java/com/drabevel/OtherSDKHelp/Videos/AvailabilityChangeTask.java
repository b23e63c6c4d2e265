/*
 * Carries an availability flag and the monitor's callback values to the GL thread, where run()
 * passes them to VideoManager.notifyAvailabilityChanged as captured when posted.
 */
package com.drabevel.OtherSDKHelp.Videos;

public final class AvailabilityChangeTask implements Runnable {
    public final boolean available;
    public final long callbackID;
    public final long result;

    public AvailabilityChangeTask(boolean available, long callbackID, long result) {
        this.available = available;
        this.callbackID = callbackID;
        this.result = result;
    }

    public final void run() {
        VideoManager.notifyAvailabilityChanged(this.callbackID, this.result, this.available);
    }
}
