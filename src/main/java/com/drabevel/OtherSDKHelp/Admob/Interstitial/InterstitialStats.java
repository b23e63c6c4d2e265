/*
 * Indexes counts and NAMES with the same constant, so the two arrays must stay in the same order.
 */
package com.drabevel.OtherSDKHelp.Admob.Interstitial;

import com.drabevel.OtherSDKHelp.UmengHelp;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/** Counts, for each mediation adapter, the interstitials shown and the ones it had none for, and logs each. */
public final class InterstitialStats {
    public static final int CHARTBOOST_SHOWN = 0;
    public static final int CHARTBOOST_UNAVAILABLE = 1;
    public static final int PRESAGE_SHOWN = 2;
    public static final int PRESAGE_UNAVAILABLE = 3;
    public static final int VIDEO_SHOWN = 4;
    public static final int VIDEO_UNAVAILABLE = 5;
    private static final String[] NAMES = {"ChartboostShown", "ChartboostUnavailable", "PresageShown", "PresageUnavailable", "VideoShown", "VideoUnavailable"};

    /**
     * One slot per name; an index outside 0 to 5 makes record throw
     * ArrayIndexOutOfBoundsException.
     */
    public static final int[] counts = new int[NAMES.length];

    /**
     * Counts even when no activity is set but logs only when one is. For example,
     * record(VIDEO_UNAVAILABLE) adds one to counts[5] and logs Type VideoUnavailable; synchronized
     * so concurrent increments are not lost.
     */
    public static synchronized void record(int what) {
        counts[what]++;
        if (UmengHelp.activity != null) {
            HashMap<String, String> event = new HashMap<>();
            event.put("Type", NAMES[what]);
            MobclickAgent.onEvent(UmengHelp.activity, "Interstitial", event);
        }
    }
}
