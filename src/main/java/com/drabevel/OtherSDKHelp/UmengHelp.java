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

import com.drabevel.VTT.R;
import com.drabevel.VTT.SDActivity;
import com.umeng.onlineconfig.OnlineConfigAgent;
import com.umeng.onlineconfig.UmengOnlineConfigureListener;

import org.json.JSONObject;

import alert.ButtonAlertDialog;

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

    /** The online config key that holds {"vn": latest version, "url": where to get it}. */
    public static final String UPDATE_KEY = "update";

    public static String getConfigParam(String key) {
        return OnlineConfigAgent.getInstance().getConfigParams(activity, key);
    }

    /** The update URL of the online config, or "" when it has none. */
    public static String getUpdateUrl() {
        try {
            return new JSONObject(getConfigParam(UPDATE_KEY)).getString("url");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Reads back the saved state and asks for the online config; when it arrives, the engine is
     * told and the update check runs.
     */
    public static void startUpdateCheck() {
        SharedPreferences sp = activity.getSharedPreferences("uit_sp", Context.MODE_PRIVATE);
        lastUpdatedVersion = sp.getString("UMH_LAST_UPDATED_VERSION", "");
        lastCheckTime = sp.getLong("UMH_LAST_CHECK_UPDATE_TIME", 0);
        OnlineConfigAgent agent = OnlineConfigAgent.getInstance();
        agent.setOnlineConfigListener(new UmengOnlineConfigureListener() {
            public void onDataReceived(JSONObject data) {
                onOnlineConfigUpdated();
                checkForUpdate();
            }
        });
        agent.updateOnlineConfig(activity);
    }

    /**
     * At most once a day (times in seconds), offers the online config's version when it is newer
     * than the installed one and than the one the player declined: update opens its URL, no
     * declines that version, later does nothing.
     */
    public static void checkForUpdate() {
        long now = System.currentTimeMillis() / 1000;
        if (lastCheckTime != 0 && Math.abs(now - lastCheckTime) < 86400)
            return;
        lastCheckTime = now;
        timeSaveState = 2;
        try {
            JSONObject update = new JSONObject(getConfigParam(UPDATE_KEY));
            final String latestVersion = update.getString("vn");
            final String url = update.getString("url");
            String installedVersion = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
            if (compareVersions(installedVersion, latestVersion) < 0 && (lastUpdatedVersion == null
                    || lastUpdatedVersion.isEmpty() || compareVersions(lastUpdatedVersion, latestVersion) < 0)) {
                ButtonAlertDialog dialog = new ButtonAlertDialog(activity, new ButtonAlertDialog.ButtonHandler() {
                    public void onButton(int which) {
                        if (which == ButtonAlertDialog.BUTTON_POSITIVE) {
                            androidx.activity.OpenUrlRunnable.open(activity, url);
                        } else if (which == ButtonAlertDialog.BUTTON_NEGATIVE) {
                            lastUpdatedVersion = latestVersion;
                            versionSaveState = 2;
                            persistState();
                        }
                    }
                });
                dialog.setTitle(R.string.update_title);
                dialog.setMessage(activity.getString(R.string.update_msg, latestVersion));
                dialog.setButton(ButtonAlertDialog.BUTTON_POSITIVE, activity.getString(R.string.update_yes), dialog);
                dialog.setButton(ButtonAlertDialog.BUTTON_NEGATIVE, activity.getString(R.string.update_no), dialog);
                dialog.setButton(ButtonAlertDialog.BUTTON_NEUTRAL, activity.getString(R.string.update_later), dialog);
                dialog.show();
            }
        } catch (Exception e) {
            // No update entry, or no usable one: nothing is offered.
        }
        persistState();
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
            int firstPart = 0;
            if (i < firstParts.length) {
                firstPart = Integer.parseInt(firstParts[i]);
            }

            int secondPart = 0;
            if (i < secondParts.length) {
                secondPart = Integer.parseInt(secondParts[i]);
            }

            if (firstPart < secondPart) {
                return -1;
            }

            if (firstPart > secondPart) {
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
