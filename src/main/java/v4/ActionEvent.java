package v4;

import com.drabevel.VTT.SDHelper;

/** The outcome of a social publish, for the engine on the GL thread. */
public final class ActionEvent implements Runnable {
    public final int code;
    public final long callbackID;

    public ActionEvent(int code, long callbackID) {
        this.code = code;
        this.callbackID = callbackID;
    }

    @Override
    public void run() {
        SDHelper.nativeSocialPublishJNICallback(code, callbackID);
    }
}
