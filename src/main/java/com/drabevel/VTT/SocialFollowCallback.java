/*
 * Turns a follow result into a SocialFollowNotify queued on queueGlRunnable, keeping the task so the
 * notify can read its callback ids.
 */
package com.drabevel.VTT;

import social.SocialCallback;

public final class SocialFollowCallback implements SocialCallback {
    public final SocialFollowTask task;

    public SocialFollowCallback(SocialFollowTask task) {
        super();
        this.task = task;
    }

    @Override
    public void onResult(int result) {
        final Runnable finish = new SocialFollowNotify(this, result);
        ((SDActivity) SDHelper.activity).queueGlRunnable(finish);
    }

}
