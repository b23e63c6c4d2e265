package v4;

import com.drabevel.VTT.SDHelper;

/** Queued by SDHelper.postJNICallback: runs the engine's JNI callback on the GL thread. */
public final class JNICallbackRunnable implements Runnable {
    public final int callbackID;
    public final long result;
    public final long arg;

    public JNICallbackRunnable(int callbackID, long result, long arg) {
        this.callbackID = callbackID;
        this.result = result;
        this.arg = arg;
    }

    @Override
    public void run() {
        SDHelper.nativeCallJNICallback(callbackID, result, arg);
    }
}
