/*
 * Reports 0 for success and -1 for failure to native code, using the ids of the OpenAppTask.
 */
package com.drabevel.VTT;

public final class OpenAppCallback implements Runnable {
    public final OpenAppTask task;
    public final boolean bSucc;

    public OpenAppCallback(OpenAppTask task, boolean bSucc) {
        this.task = task;
        this.bSucc = bSucc;
    }

    @Override
    public void run() {
        SDHelper.nativeCallJNICallback(bSucc ? 0 : -1, task.callbackId, task.callbackData);
    }
}
