package backup;

import com.drabevel.OtherSDKHelp.Videos.VideoManager;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * When the backup ad closes (or fails to show), it is dropped and loaded again, and the watch
 * result goes to VideoManager as the main ad's does.
 */
public final class BackupAdContentCallback extends FullScreenContentCallback {
    public final BackupAd ad;
    public final BackupAdListener listener;

    public BackupAdContentCallback(BackupAd ad, BackupAdListener listener) {
        this.ad = ad;
        this.listener = listener;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        ad.rewardEarned = false;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        ad.rewardEarned = false;
        onAdDismissedFullScreenContent();
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        boolean watched = ad.rewardEarned;
        ad.rewardEarned = false;
        ad.rewardedAd = null;
        ad.load();
        listener.onClosed(watched);
        VideoManager.instance.handleWatchResult("backup", watched);
    }
}
