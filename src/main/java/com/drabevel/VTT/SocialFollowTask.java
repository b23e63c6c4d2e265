/*
 * Runs on the UI thread, posted by SDHelper.SocialHelpFollow, to follow a target on a numbered
 * social platform. It registers a new SocialHelp in SocialHelp.instances, builds the platform (0,
 * 2 or 3), prepares it and calls follow with a ResultWrapper around a SocialFollowCallback. The
 * result then travels through SocialFollowCallback and SocialFollowNotify to native code with
 * callbackId and callbackData.
 */
package com.drabevel.VTT;

import android.app.Activity;

import social.PrimarySocialPlatform;
import social.SecondarySocialPlatform;
import social.SocialHelp;
import social.SocialPlatform;
import social.TertiarySocialPlatform;

public final class SocialFollowTask implements Runnable {
    public SocialFollowTask(int platform, String appId, long callbackId,
            long callbackArg) {
        type = platform;
        target = appId;
        this.callbackId = callbackId;
        this.callbackData = callbackArg;
    }

    public final int type;
    public final String target;
    public final long callbackId;
    public final long callbackData;

    @Override
    public void run() {
        SocialPlatform platform;
        SocialFollowCallback callback = new SocialFollowCallback(this);
        SocialHelp follower = new SocialHelp();
        SocialHelp.instances.add(follower);
        Activity currentAct = SocialHelp.activityRef.get();
        // With no current activity, it reports result 1 at once, before any platform is built.
        if (null == currentAct) {
            callback.onResult(1);
            return;
        }
        // Uses the same platform numbers as SDHelper.SocialHelpPublish.
        switch (type) {
            case 0:
                platform = new PrimarySocialPlatform(
                        currentAct);
                break;
            case 2:
                platform = new SecondarySocialPlatform(
                        currentAct);
                break;
            case 3:
                platform = new TertiarySocialPlatform(
                        currentAct);
                break;
            default:
                // A type with no platform is answered as a failure.
                callback.onResult(1);
                return;
        }
        follower.platform = platform;
        platform.prepare();
        follower.platform.follow(target, follower.new ResultWrapper(
                callback));
    }
}
