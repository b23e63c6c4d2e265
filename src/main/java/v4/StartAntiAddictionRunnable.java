/*
 * Starts the session with description and registers itself as its callback. Each status
 * AntiAddiction reports is passed unchanged as the result code, with callbackID and instanceID,
 * after a hop onto the GL thread.
 */
package v4;

import com.drabevel.VTT.SDActivity;
import com.drabevel.VTT.SDHelper;

import antiaddiction.AntiAddiction;

/** Starts the anti-addiction session; each status it answers goes to the engine's JNI callback. */
public final class StartAntiAddictionRunnable implements Runnable, AntiAddiction.Callback {
    public final String description;
    public final long callbackID;
    public final long instanceID;

    public StartAntiAddictionRunnable(String description, long callbackID, long instanceID) {
        this.description = description;
        this.callbackID = callbackID;
        this.instanceID = instanceID;
    }

    @Override
    public void run() {
        AntiAddiction.start(description, this);
    }

    /**
     * status is final so the queued Runnable can capture it; native code is never called from the
     * thread that reports the status.
     */
    @Override
    public void onStatus(final int status) {
        ((SDActivity) SDHelper.activity).queueGlRunnable(new Runnable() {
            public void run() {
                SDHelper.nativeCallJNICallback(status, callbackID, instanceID);
            }
        });
    }
}
