/* Stand-in for Umeng online config's listener (see OnlineConfigAgent). */
package com.umeng.onlineconfig;

import org.json.JSONObject;

public interface UmengOnlineConfigureListener {
    void onDataReceived(JSONObject data);
}
