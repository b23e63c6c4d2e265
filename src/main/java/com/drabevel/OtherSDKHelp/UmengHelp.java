/*
 * Holds update-check state in static fields, compares dotted version strings numerically, and
 * writes changed state to the "uit_sp" SharedPreferences. A save flag of 2 marks a value as
 * changed. persistState writes only the flagged values and resets both flags to 1 only when commit
 * succeeds, so a failed write is retried on the next call. activity must be set before
 * persistState runs.
 */
package com.drabevel.OtherSDKHelp;

import android.content.Context;
import android.content.SharedPreferences;

import com.drabevel.VTT.SDActivity;

public class UmengHelp {

    public static SDActivity activity = null;

    // 2 = changed and not saved yet, 1 = saved
    public static byte versionSaveState;

    public static byte timeSaveState;

    public static String lastUpdatedVersion;

    public static long lastCheckTime = 0;

    public static long lastUpdateTime = 0;

    private native static void nativeOnlineConfigDataUpdated();

    public static void onOnlineConfigUpdated() {
        nativeOnlineConfigDataUpdated();
    }

    /**
     * Compares segment by segment as integers, treating a missing segment as 0, and returns -1, 0
     * or 1. For example, "1.2" vs "1.2.0" gives 0, and "1.10" vs "1.9" gives 1 because 10 > 9. A
     * non-numeric segment throws NumberFormatException.
     */
    public static int compareVersions(String version1, String version2) {
        String[] firstParts = version1.split("\\.");
        String[] secondParts = version2.split("\\.");

        int maxLength = Math.max(firstParts.length, secondParts.length);

        for(int i = 0; i < maxLength; ++i) {
            int param1 = 0;
            if (i < firstParts.length) {
                param1 = Integer.parseInt(firstParts[i]);
            }

            int param2 = 0;
            if (i < secondParts.length) {
                param2 = Integer.parseInt(secondParts[i]);
            }

            if (param1 < param2) {
                return -1;
            }

            if (param1 > param2) {
                return 1;
            }
        }

        return 0;
    }

    public static void persistState() {
        if ((versionSaveState == 2) || (timeSaveState == 2)) {
            SharedPreferences sp = activity.getSharedPreferences("uit_sp",
                    Context.MODE_PRIVATE);
            android.content.SharedPreferences.Editor spe = sp.edit();

            if (versionSaveState == 2) {
                spe.putString("UMH_LAST_UPDATED_VERSION", lastUpdatedVersion);
            }

            if (timeSaveState == 2) {
                spe.putLong("UMH_LAST_CHECK_UPDATE_TIME", lastCheckTime);
            }

            // commit() writes synchronously and returns whether it succeeded.
            boolean saveResult = spe.commit();

            if (saveResult) {
                versionSaveState = 1;
                timeSaveState = 1;
            }
        }
    }
}
