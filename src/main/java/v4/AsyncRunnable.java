package v4;

import java.net.InetAddress;

import t4.CallbackResult;

/**
 * Resolves a host name off the UI thread and queues the first address, or "" and false when the
 * name does not resolve, for the engine's JNI callback.
 */
public final class AsyncRunnable implements Runnable {
    public final EventTarget target;
    public final String hostname;
    public final long callbackID;
    public final long instanceID;

    public AsyncRunnable(EventTarget target, String hostname, long callbackID, long instanceID) {
        this.target = target;
        this.hostname = hostname;
        this.callbackID = callbackID;
        this.instanceID = instanceID;
    }

    @Override
    public void run() {
        CallbackResult result;
        try {
            result = new CallbackResult(InetAddress.getByName(hostname).getHostAddress(), true, callbackID, instanceID, 1);
        } catch (Exception e) {
            result = new CallbackResult("", false, callbackID, instanceID, 1);
        }
        target.queueGlRunnable(result);
    }
}
