package t4;

import com.drabevel.VTT.SDHelper;

/** A string and a success flag for the engine's JNI callback (kind 1: a resolved host address). */
public final class CallbackResult implements Runnable {
    public final String value;
    public final boolean ok;
    public final long callbackID;
    public final long instanceID;
    public final int kind;

    public CallbackResult(String value, boolean ok, long callbackID, long instanceID, int kind) {
        this.value = value;
        this.ok = ok;
        this.callbackID = callbackID;
        this.instanceID = instanceID;
        this.kind = kind;
    }

    @Override
    public void run() {
        SDHelper.onCallbackStringBool(value, ok, callbackID, instanceID);
    }
}
