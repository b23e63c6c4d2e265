/*
 * run passes key and map unchanged to MobclickAgent.onEvent, with UmengHelp.activity as context,
 * which SDActivity.onCreate sets. The map is kept by reference, so changes made to it before run
 * are logged.
 */
package q4;

import com.drabevel.OtherSDKHelp.UmengHelp;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/** Logs an analytics event for the engine. */
public final class UmengEventRunnable implements Runnable {
    public final String key;
    public final HashMap<String, String> map;

    public UmengEventRunnable(String key, HashMap<String, String> map) {
        this.key = key;
        this.map = map;
    }

    @Override
    public void run() {
        MobclickAgent.onEvent(UmengHelp.activity, key, map);
    }
}
