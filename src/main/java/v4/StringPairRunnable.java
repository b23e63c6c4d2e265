/*
 * code picks what the pair means: for 0, first is the user id and second the custom data; for any
 * other code, second is the Alipay order string and first is handed back with the result.
 */
package v4;

import com.alipay.sdk.app.PayTask;
import com.drabevel.OtherSDKHelp.Videos.VideoManager;
import com.drabevel.VTT.SDActivity;
import com.drabevel.VTT.SDHelper;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.ServerSideVerificationOptions;

import java.util.Map;

/**
 * 0 sets the rewarded ads' user id and custom data for server-side verification; 1 pays an order
 * through Alipay off the UI thread and reports the result (0 paid, else Alipay's resultStatus).
 */
public final class StringPairRunnable implements Runnable {
    public final String first;
    public final String second;
    public final int code;

    public StringPairRunnable(String first, String second, int code) {
        this.first = first;
        this.second = second;
        this.code = code;
    }

    @Override
    public void run() {
        final SDActivity activity = (SDActivity) SDHelper.activity;
        // The values are stored on VideoManager as well as applied to the rewarded ads that exist
        // now.
        if (code == 0) {
            VideoManager video = VideoManager.instance;
            video.userId = first;
            video.customData = second;
            ServerSideVerificationOptions options = new ServerSideVerificationOptions.Builder().setUserId(first).setCustomData(second).build();
            // Both the main and the fallback rewarded ad get the options; null entries are
            // skipped, e.g. with no fallback the array holds one ad and one null.
            for (RewardedAd ad : new RewardedAd[] {video.rewardedAd, video.fallbackAd == null ? null : video.fallbackAd.rewardedAd})
                if (ad != null)
                    ad.setServerSideVerificationOptions(options);
            return;
        }
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread, and the result is
        // moved to the GL thread before SDHelper.onAlipayFinished.
        new Thread(new Runnable() {
            public void run() {
                Map<String, String> result = new PayTask(activity).payV2(second, true);
                String status = result.get("resultStatus");
                // "9000" maps to 0; any other status is passed as its number, e.g. "6001" gives
                // 6001.
                final int error = "9000".equals(status) ? 0 : Integer.parseInt(status);
                activity.queueGlRunnable(new Runnable() {
                    public void run() {
                        SDHelper.onAlipayFinished(error, first);
                    }
                });
            }
        }).start();
    }
}
