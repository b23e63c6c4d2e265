/*
 * Records that the user earned the backup ad's reward.
 */
package backup;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

/** Marks the backup ad as fully watched. */
public final class BackupAdRewardListener implements OnUserEarnedRewardListener {
    public final BackupAd ad;

    public BackupAdRewardListener(BackupAd ad) {
        this.ad = ad;
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        // This is the only place that sets the flag true; BackupAdContentCallback reads and clears
        // it when the ad closes.
        ad.rewardEarned = true;
    }
}
