/*
 * Stand-in for the Chartboost SDK (members the project calls only). There is no ad server: while
 * fill is true a cache request loads a plain ad for the location, shown as a dialog until it is
 * closed; while it is false the request fails with NO_AD_FOUND. Events go to the delegate on the
 * main thread, in the SDK's order.
 */
package com.chartboost.sdk;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.chartboost.sdk.Model.CBError;
import com.google.android.gms.ads.MobileAds;

import java.util.HashSet;
import java.util.Set;

/**
 * Cached locations are kept in two static sets that all calls share. The posted load adds a
 * location to its set, and a show removes it, so each cache allows one show. The app id and
 * signature are ignored.
 */
public final class Chartboost {
    public static boolean fill = true;
    private static final Set<String> interstitials = new HashSet<>();
    private static final Set<String> videos = new HashSet<>();
    private static ChartboostDelegate delegate = new ChartboostDelegate() {};
    private static Activity activity;
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void startWithAppId(Activity activity, String appId, String appSignature) { Chartboost.activity = activity; }

    public static void setDelegate(ChartboostDelegate delegate) { Chartboost.delegate = delegate; }

    public static void setImpressionsUseActivities(boolean useActivities) {}

    public static void onCreate(Activity activity) { Chartboost.activity = activity; }

    public static void onStart(Activity activity) { Chartboost.activity = activity; }

    public static void onStop(Activity activity) {}

    public static void onDestroy(Activity activity) {}

    /**
     * This always returns false, even while an ad dialog is open, whereas the real SDK returns
     * true when the back press closed an impression.
     */
    public static boolean onBackPressed() { return false; }

    public static boolean hasInterstitial(String location) { return interstitials.contains(location); }

    public static boolean hasRewardedVideo(String location) { return videos.contains(location); }

    public static void cacheInterstitial(final String location) {
        if (!delegate.shouldRequestInterstitial(location))
            return;
        handler.post(new Runnable() {
            public void run() {
                if (fill) {
                    interstitials.add(location);
                    delegate.didCacheInterstitial(location);
                } else {
                    delegate.didFailToLoadInterstitial(location, CBError.CBImpressionError.NO_AD_FOUND);
                }
            }
        });
    }

    public static void cacheRewardedVideo(final String location) {
        handler.post(new Runnable() {
            public void run() {
                if (fill) {
                    videos.add(location);
                    delegate.didCacheRewardedVideo(location);
                } else {
                    delegate.didFailToLoadRewardedVideo(location, CBError.CBImpressionError.NO_AD_FOUND);
                }
            }
        });
    }

    public static void showInterstitial(final String location) {
        if (!interstitials.remove(location) || !delegate.shouldDisplayInterstitial(location))
            return;
        MobileAds.showPlainAd(activity, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                delegate.didCloseInterstitial(location);
                delegate.didDismissInterstitial(location);
            }
        });
        delegate.didDisplayInterstitial(location);
    }

    public static void showRewardedVideo(final String location) {
        if (!videos.remove(location) || !delegate.shouldDisplayRewardedVideo(location))
            return;
        delegate.willDisplayVideo(location);
        MobileAds.showPlainAd(activity, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                delegate.didCompleteRewardedVideo(location, 1);
                delegate.didCloseRewardedVideo(location);
                delegate.didDismissRewardedVideo(location);
            }
        });
        delegate.didDisplayRewardedVideo(location);
    }
}
