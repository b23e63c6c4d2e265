package v4;

import com.drabevel.OtherSDKHelp.Videos.VideoManager;

/** Starts sending video availability to the engine with these values, beginning with the current one. */
public final class MonitorVideoRunnable implements Runnable {
    public final long callbackID;
    public final long result;

    public MonitorVideoRunnable(long callbackID, long result) {
        this.callbackID = callbackID;
        this.result = result;
    }

    @Override
    public void run() {
        VideoManager video = VideoManager.instance;
        video.monitorCallbackID = callbackID;
        video.monitorResult = result;
        video.updateAvailability(video.rewardedAd != null || (video.fallbackAd != null && video.fallbackAd.rewardedAd != null), true);
    }
}
