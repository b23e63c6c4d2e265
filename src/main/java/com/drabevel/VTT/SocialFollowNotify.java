/*
 * Runs from the queue filled by SocialFollowCallback and passes the result code unchanged to
 * native code with the task's ids.
 */
package com.drabevel.VTT;

public final class SocialFollowNotify implements Runnable {
    public SocialFollowNotify(SocialFollowCallback owner, int result) {
        this.owner = owner;
        this.result = result;
    }

    public final SocialFollowCallback owner;
    public final int result;

    @Override
    public void run() {
        SDHelper.nativeCallJNICallback(result, owner.task.callbackId,
                owner.task.callbackData);
    }
}
