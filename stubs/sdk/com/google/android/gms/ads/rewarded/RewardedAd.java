/* Stand-in for Google Mobile Ads (members the project calls only): see MobileAds. */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.ResponseInfo;

/** A plain rewarded ad: the reward is earned once it has played MobileAds.PLAY_MILLIS. */
public final class RewardedAd {
    private final String adUnitId;
    private FullScreenContentCallback callback;
    private ServerSideVerificationOptions options;
    private boolean shown;

    private RewardedAd(String adUnitId) { this.adUnitId = adUnitId; }

    public static void load(Context context, final String adUnitId, AdRequest request, final RewardedAdLoadCallback loadCallback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (MobileAds.fill)
                    loadCallback.onAdLoaded(new RewardedAd(adUnitId));
                else
                    loadCallback.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill."));
            }
        });
    }

    public String getAdUnitId() { return adUnitId; }

    /**
     * This always names this stub class as the adapter, whereas Google Mobile Ads names the
     * adapter that served the ad.
     */
    public ResponseInfo getResponseInfo() { return new ResponseInfo(RewardedAd.class.getName()); }

    public ServerSideVerificationOptions getServerSideVerificationOptions() { return options; }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) { this.options = options; }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) { this.callback = callback; }

    public void show(Activity activity, final OnUserEarnedRewardListener listener) {
        if (shown) {
            if (callback != null)
                callback.onAdFailedToShowFullScreenContent(new com.google.android.gms.ads.AdError(1, "The ad has already been shown."));
            return;
        }
        shown = true;
        final Handler handler = new Handler(Looper.getMainLooper());
        // The reward is always amount 1 of type "reward". It comes only if the dialog is still
        // open PLAY_MILLIS after show, because closing earlier removes the pending reward and none
        // is earned.
        final Runnable reward = new Runnable() {
            public void run() {
                listener.onUserEarnedReward(new RewardItem() {
                    public int getAmount() { return 1; }
                    public String getType() { return "reward"; }
                });
            }
        };
        MobileAds.showPlainAd(activity, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                handler.removeCallbacks(reward);
                if (callback != null)
                    callback.onAdDismissedFullScreenContent();
            }
        });
        if (callback != null)
            callback.onAdShowedFullScreenContent();
        handler.postDelayed(reward, MobileAds.PLAY_MILLIS);
    }
}
