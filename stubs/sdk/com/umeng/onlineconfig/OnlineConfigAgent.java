/*
 * Stand-in for Umeng's online config service (members the project calls only). The config comes
 * from a settings file, online_config.properties in the app's files dir (key=value lines), read on
 * each update; the listener hears of it when the file exists.
 */
package com.umeng.onlineconfig;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.Properties;

import org.json.JSONObject;

public final class OnlineConfigAgent {
    public static final String FILE = "online_config.properties";
    private static final OnlineConfigAgent instance = new OnlineConfigAgent();
    private final Properties values = new Properties();
    private UmengOnlineConfigureListener listener;

    public static OnlineConfigAgent getInstance() { return instance; }

    public void setOnlineConfigListener(UmengOnlineConfigureListener listener) { this.listener = listener; }

    public void updateOnlineConfig(Context context) {
        File file = new File(context.getFilesDir(), FILE);
        values.clear();
        if (!file.exists())
            return;
        try (InputStreamReader in = new InputStreamReader(new FileInputStream(file), "UTF-8")) {
            values.load(in);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (listener != null)
            listener.onDataReceived(new JSONObject(values));
    }

    public String getConfigParams(Context context, String key) {
        return values.getProperty(key, "");
    }
}
