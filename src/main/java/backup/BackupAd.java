/*
 * Loads a rewarded ad with the Google Mobile Ads SDK and holds it until it is used. isReady is
 * true only while an ad is held, and the listener hears of each successful load but not of
 * failures.
 */
package backup;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.lang.ref.WeakReference;

import rewards.AdStateListener;

/** The second rewarded ad, shown when the main one is not loaded; its listener hears when it loads. */
public final class BackupAd {
    /**
     * Held weakly so the ad does not keep the activity alive; load() does nothing once the
     * activity has been collected.
     */
    public final WeakReference<Activity> activityRef;
    public final AdStateListener listener;
    public RewardedAd rewardedAd;
    /**
     * Set by BackupAdRewardListener, then read and cleared by BackupAdContentCallback.
     */
    public boolean rewardEarned;

    public BackupAd(Activity activity, AdStateListener listener) {
        this.activityRef = new WeakReference<>(activity);
        this.listener = listener;
    }

    public boolean isReady() {
        return rewardedAd != null;
    }

    public void load() {
        Activity activity = activityRef.get();
        if (activity == null)
            return;
        RewardedAd.load(activity, "BACKUP_REWARDED_AD_UNIT_ID", new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            public void onAdLoaded(RewardedAd ad) {
                rewardedAd = ad;
                listener.onAvailabilityChanged();
            }

            public void onAdFailedToLoad(LoadAdError error) {
                rewardedAd = null;
            }
        });
    }
}
