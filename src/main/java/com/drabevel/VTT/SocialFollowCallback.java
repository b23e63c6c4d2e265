/*
 * Turns a follow result into a SocialFollowNotify queued on queueGlRunnable, keeping the task so the
 * notify can read its callback ids.
 */
package com.drabevel.VTT;

import social.SocialCallback;

public final class SocialFollowCallback implements SocialCallback {
    public final SocialFollowTask task;

    public SocialFollowCallback(SocialFollowTask task) {
        this.task = task;
    }

    @Override
    public void onResult(int result) {
        SDHelper.activity.queueGlRunnable(new SocialFollowNotify(this, result));
    }

}
