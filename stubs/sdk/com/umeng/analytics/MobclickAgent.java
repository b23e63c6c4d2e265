/*
 * Stand-in for Umeng analytics (members the project calls only): it keeps the events it is given,
 * in order, instead of sending them.
 */
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MobclickAgent {
    public static final List<Object[]> events = new ArrayList<>();

    public static synchronized void onEvent(Context context, String eventId, Map<String, String> map) {
        events.add(new Object[] {eventId, map == null ? null : new HashMap<>(map)});
    }
}
