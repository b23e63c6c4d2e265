/*
 * Coordinates rewarded video ads from the Google Mobile Ads SDK through one shared instance. It
 * keeps a primary RewardedAd loaded, falls back to a BackupAd when none is ready, and reports
 * availability and watch outcomes to native game code by posting runnables to the GL thread. A
 * show goes from tryShowAd to the full-screen callbacks and then to handleAdDismissed, which
 * reloads and calls handleWatchResult. A fully watched ad schedules a second dialog, whose button
 * press reaches onButton and finally posts CheckUpdateTask. The flags rewardPending,
 * suppressNotify, loadingAd and rewardEarned carry state between these steps, and activityRef must
 * be assigned before any of them runs.
 */
package com.drabevel.OtherSDKHelp.Videos;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.ads.rewarded.ServerSideVerificationOptions;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;
import com.drabevel.OtherSDKHelp.UmengHelp;
import com.drabevel.VTT.R;
import com.drabevel.VTT.SDActivity;
import com.drabevel.VTT.MessageScheduler;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import alert.ButtonAlertDialog;

import backup.BackupAd;
import backup.BackupAdContentCallback;
import backup.BackupAdListener;
import backup.BackupAdRewardListener;

import rewards.AdStateListener;
import rewards.DialogResultForwarder;
import rewards.WatchVideoDialog;

public class VideoManager implements AdStateListener, ButtonAlertDialog.ButtonHandler, MessageScheduler.Callback.Listener {
    public static final VideoManager instance = new VideoManager();

    public RewardedAd rewardedAd = null;
    /**
     * Attached to every newly loaded ad as server-side verification data.
     */
    public String userId, customData;
    /**
     * Set when an ad was fully watched, and cleared once CheckUpdateTask has been posted, so the
     * update check runs once per reward.
     */
    public boolean rewardPending = false;
    /**
     * The last value sent to native code, so updateAvailability forwards only changes unless
     * forced.
     */
    public boolean lastAvailable = false;
    /**
     * While true, availability changes are not forwarded; onButton and handleWatchResult clear it.
     */
    public boolean suppressNotify = false;
    /**
     * Guards against starting a second load while one is in flight.
     */
    public boolean loadingAd = false;
    public boolean rewardEarned = false;
    /**
     * Allows one reload after a failure before giving up.
     */
    public int loadRetryCount = 0;
    public WeakReference<SDActivity> activityRef = null;
    /**
     * handleWatchResult sets this to 2 after a full watch, and a value of 2 causes
     * RemoveDelayedOnResumeTask to be posted.
     */
    public int displayState = 3;

    public MessageScheduler.Callback callback = null;

    /** The AdMob mediation listener of a video shown through AdapterRewardedVideos, told when it closes. */
    public CustomEventInterstitialListener mediationListener = null;

    native private static void nativeVideoAvailablityChanged(boolean available, long callbackID, long result);

    native private static void nativeVideoManagerCheckUpdate();

    native private static void nativeRemoveDelayedOnResume();

    /**
     * Forwarded with every availability change; while monitorCallbackID is 0, no change is sent.
     */
    public long monitorCallbackID = 0;
    public long monitorResult = 0;

    public BackupAd fallbackAd = null; // backup ad, used when the main rewarded ad isn't loaded

    /**
     * The parameter order differs from the native method, which takes available first.
     */
    public static void notifyAvailabilityChanged(long callbackID, long result, boolean available) {
        nativeVideoAvailablityChanged(available, callbackID, result);
    }

    public static void checkUpdate() {
        nativeVideoManagerCheckUpdate();
    }

    public static void removeDelayedOnResume() {
        nativeRemoveDelayedOnResume();
    }

    // a button of the watch-video dialog was pressed
    @Override
    public final void onButton(int which) {
        // Positive shows the ad directly, skipping the dialog. If that fails, a toast tells the
        // player and native code learns that the video is unavailable. A successful show skips the
        // update check here because the dismissal path handles it.
        boolean updateCheck = true;

        if (which == DialogInterface.BUTTON_POSITIVE) { // try to watch a video
            if (!this.tryShowAd(false)) { // if the ad fails to show
                suppressNotify = false;
                updateAvailability(false, false); // notify the game that the video isn't available
                SDActivity activity = activityRef.get();

                if (activity != null) {
                    Toast.makeText(activity, R.string.no_video, Toast.LENGTH_SHORT).show();
                }
            } else {
                updateCheck = false;
            }
        } else {
            suppressNotify = false;
        }

        SDActivity activity = activityRef.get();

        // Any other path posts the pending update check once and clears the flag.
        if (updateCheck && rewardPending && (activity != null)) {
            activity.queueGlRunnable(new CheckUpdateTask());
            rewardPending = false;
        }
    }

    @Override
    public final void onAvailabilityChanged() {
        // Either the primary or the backup ad counts as available.
        this.updateAvailability((rewardedAd != null) || (fallbackAd.rewardedAd != null), false);
    }

    // tells the game whether a video can be watched
    public final void updateAvailability(boolean available, boolean force) {
        SDActivity activity = activityRef.get();

        // Example: lastAvailable true, available true and force false sends nothing. A change
        // while monitorCallbackID is 0 is also dropped, and because lastAvailable is not updated,
        // that change is sent later once allowed.
        if (((lastAvailable != available) || force) && !suppressNotify && (activity != null) && (monitorCallbackID != 0)) {
            lastAvailable = available;
            activity.queueGlRunnable(new AvailabilityChangeTask(
                    available, monitorCallbackID, monitorResult)); // send a message to the C++ layer to let the game know whether it is possible to watch a video
        }
    }

    // handles the outcome of showing a video
    public final void handleWatchResult(String typeString, boolean result) {
        boolean dialogScheduled = false;
        SDActivity activity = activityRef.get();
        HashMap<String, String> m = null;

        if (mediationListener != null) {
            mediationListener.onAdClosed();
            mediationListener = null;
        }

        // A full watch marks the reward pending and logs a WatchVideo analytics event. If the
        // activity still exists, it also shows the reward dialog 500 ms later on a Handler bound
        // to the current thread's looper.
        if (result) { // watched the whole ad
            rewardPending = true;
            m = new HashMap<>();
            m.put("isInterstitial", "false");
            m.put("Type", typeString);
            m.put("Entry", "Main");
            activity = activityRef.get();
            MobclickAgent.onEvent(UmengHelp.activity, "WatchVideo", m);
            if (activity != null) {
                new Handler().postDelayed(new DelayedRewardDialogTask(), 500);
                displayState = 2;
                dialogScheduled = true;
            }
        }

        // With no reward pending, a FirstCancel event is logged instead.
        if (!rewardPending) { // when perhaps the player skipped the ad
            m = new HashMap<>();
            m.put("isInterstitial", "false");
            m.put("Type", typeString);
            MobclickAgent.onEvent(UmengHelp.activity, "FirstCancel", m);
        }

        // When no reward dialog will follow, suppression is lifted and any pending update check is
        // posted here instead of in onButton.
        if (!dialogScheduled) {
            suppressNotify = false;
            activity = activityRef.get();

            if (rewardPending && (activity != null)) {
                displayState = 2;
                activity.queueGlRunnable(new CheckUpdateTask());
                rewardPending = false;
            }

        }

        activity = activityRef.get();

        if ((displayState == 2) && (activity != null)) {
            activity.queueGlRunnable(new RemoveDelayedOnResumeTask());
        }
    }

    /**
     * Returns true when a dialog or an ad was shown. With useDialog, a WatchVideoDialog with
     * argument 0 is shown, wrapped in a DialogResultForwarder that receives this manager twice;
     * otherwise the ad is shown at once.
     */
    public final boolean tryShowAd(boolean useDialog) {
        SDActivity activity = activityRef.get();

        if ((rewardedAd != null) && (activity != null)) {

            if (useDialog) { // ask the player first
                activity = activityRef.get();

                if (activity != null) {
                    DialogResultForwarder forwarder = new DialogResultForwarder(this, this);
                    WatchVideoDialog alertDialog = new WatchVideoDialog(activity, forwarder, 0);
                    alertDialog.show();
                    return true;
                }

                return false;
            } else {

                // Both dismissal and failure to show end in handleAdDismissed. Failure and the
                // start of the show clear rewardEarned, so only the reward listener below can make
                // the result true.
                rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    public final void onAdDismissedFullScreenContent() {
                        VideoManager.handleAdDismissed(VideoManager.this);
                    }

                    public final void onAdFailedToShowFullScreenContent(AdError adError) {
                        rewardEarned = false;
                        VideoManager.handleAdDismissed(VideoManager.this);
                    }

                    public final void onAdShowedFullScreenContent() {
                        rewardEarned = false;
                    }
                });

                // The rewardEarned value set here is read when the ad is dismissed.
                rewardedAd.show(activity, new OnUserEarnedRewardListener() {
                    public final void onUserEarnedReward(RewardItem rewardItem) {
                        rewardEarned = true;
                    }
                });
                return true;
            }
        } else {
            // With no primary ad, a reload starts unless one is already running, and meanwhile the
            // backup ad is tried.
            if (!loadingAd && (rewardedAd == null)) {
                loadingAd = true;
                loadRewardedAd();
            }

            BackupAd fallbackAd = this.fallbackAd;
            if (fallbackAd.rewardedAd != null) {
                if (useDialog) {
                    activity = activityRef.get();

                    if (activity != null) {
                        DialogResultForwarder forwarder = new DialogResultForwarder(this, this);
                        WatchVideoDialog alertDialog = new WatchVideoDialog(activity, forwarder, 0);
                        alertDialog.show();
                        return true;
                    }

                    return false;
                } else {
                    BackupAdListener adListener = new BackupAdListener() {
                    };
                    Activity adActivity = fallbackAd.activityRef.get();
                    RewardedAd backupRewardedAd = fallbackAd.rewardedAd;
                    // If the backup ad or its activity is gone, the attempt is reported as not
                    // watched with type "unknown", yet true is still returned.
                    if ((backupRewardedAd != null) && (adActivity != null)) {
                        backupRewardedAd.setFullScreenContentCallback(new BackupAdContentCallback(fallbackAd, adListener));
                        fallbackAd.rewardedAd.show(adActivity, new BackupAdRewardListener(fallbackAd));
                    } else {
                        handleWatchResult("unknown", false);
                    }
                    return true;
                }
            }

            return false;
        }
    }

    // attempt to load an admob video that can be viewed.
    public final void loadRewardedAd() {
        SDActivity activity = activityRef.get();
        if (activity != null) {
            AdRequest request = new AdRequest.Builder().build();
            // API level 23 uses a separate ad unit id.
            String adUnitId = Build.VERSION.SDK_INT == Build.VERSION_CODES.M ? "REWARDED_AD_UNIT_ID_API23" : "REWARDED_AD_UNIT_ID";
            RewardedAd.load(activity, adUnitId, request, new RewardedAdLoadCallback() {
                public final void onAdFailedToLoad(LoadAdError adError) {
                    rewardedAd = null;
                    // Example: on the first failure loadRetryCount is 0, so it becomes 1 and the
                    // load is retried. A second failure resets it to 0 and clears loadingAd until
                    // the next request.
                    if (loadRetryCount < 1) {
                        loadingAd = true;
                        ++loadRetryCount;
                        loadRewardedAd();
                    } else {
                        loadRetryCount = 0;
                        loadingAd = false;
                    }

                }

                public final void onAdLoaded(RewardedAd rewardedAd) {
                    VideoManager.this.rewardedAd = rewardedAd;
                    // The current userId and customData are attached before the ad can be shown.
                    ServerSideVerificationOptions options = (new ServerSideVerificationOptions.Builder()).setCustomData(VideoManager.this.customData).setUserId(VideoManager.this.userId).build();
                    VideoManager.this.rewardedAd.setServerSideVerificationOptions(options);
                    loadRetryCount = 0;
                    loadingAd = false;

                }
            });
        } else {
            // Without an activity the same one-retry rule applies, so if the activity is still
            // gone, the second attempt stops.
            this.rewardedAd = null;
            if (this.loadRetryCount < 1) {
                this.loadingAd = true;
                ++this.loadRetryCount;
                this.loadRewardedAd();
            } else {
                this.loadRetryCount = 0;
                this.loadingAd = false;
            }
        }
    }

    /**
     * Clears the shown ad first, so it cannot be shown twice, and starts loading the next one. The
     * mediation adapter class name becomes the type reported to handleWatchResult, or "unknown"
     * when it is absent or empty. rewardEarned is reset afterwards for the next show.
     */
    public static void handleAdDismissed(final VideoManager video) {
        RewardedAd rewardedAd = video.rewardedAd;
        video.rewardedAd = null;
        if (!video.loadingAd) {
            video.loadingAd = true;
            video.loadRewardedAd();
        }

        String mediationAdapterName = null;
        if (rewardedAd != null) {
            ResponseInfo adResponseInfo = rewardedAd.getResponseInfo();
            if (adResponseInfo != null) {
                mediationAdapterName = adResponseInfo.getMediationAdapterClassName();
            }
        }

        String mediationName = TextUtils.isEmpty(mediationAdapterName) ? "unknown" : mediationAdapterName;
        video.handleWatchResult(mediationName, video.rewardEarned);
        video.rewardEarned = false;
    }

    /**
     * Posted to the GL thread so the native update check runs there.
     */
    public static final class CheckUpdateTask implements Runnable {
        public final void run() {
            VideoManager.checkUpdate();
        }
    }

    public static final class RemoveDelayedOnResumeTask implements Runnable {
        public final void run() {
            VideoManager.removeDelayedOnResume();
        }
    }

    /**
     * Runs 500 ms after a full watch and shows the dialog with argument 1 and this manager as its
     * handler, so the pressed button comes back to onButton. If the activity is gone, it acts as a
     * negative button press.
     */
    public final class DelayedRewardDialogTask implements Runnable {
        public final void run() {
            SDActivity activity = activityRef.get();
            if (activity != null) {
                new WatchVideoDialog(activity, VideoManager.this, 1).show();
            } else {
                onButton(DialogInterface.BUTTON_NEGATIVE);
            }
        }
    }
}
