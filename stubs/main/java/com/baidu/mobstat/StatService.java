/*
 * Stands in for the outside statistics service that StatServiceWrapper reaches by reflection:
 * the static methods the wrapper looks up, doing nothing but keeping each event it receives in memory (EVENTS)
 * and the last setOn type (on), where tests and examples read them.
 */
package com.baidu.mobstat;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StatService {
    /**
     * One received onEvent: its id, label, count and a copy of its attribute map.
     */
    public static class Event {
        public final String id;
        public final String label;
        public final int count;
        public final Map<String, String> attributes;

        Event(String id, String label, int count, Map<String, String> attributes) {
            this.id = id;
            this.label = label;
            this.count = count;
            this.attributes = attributes;
        }
    }

    public static final List<Event> EVENTS = Collections.synchronizedList(new ArrayList<Event>());

    public static void setAppKey(String appKey) {
    }

    public static volatile int on;

    public static void setOn(Context context, int type) {
        on = type;
    }

    public static void enableDeviceMac(Context context, boolean enable) {
    }

    public static void setAppChannel(Context context, String channel, boolean withPackage) {
    }

    public static void setAppVersionName(Context context, String versionName) {
    }

    public static void onEvent(Context context, String eventId, String label, int count, Map<String, String> attributes) {
        EVENTS.add(new Event(eventId, label, count, attributes == null ? null : new HashMap<>(attributes)));
    }
}
