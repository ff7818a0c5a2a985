/*
 * Times statistics events and reports them through StatServiceWrapper. startEvent records a
 * pending event and returns its id. endEvent, called later with that id, reports the result and a
 * network speed label, and on failure hands the error to a background thread. Nothing is reported
 * until enable has been called once with true. That call also initialises the wrapper and resolves
 * the channel label.
 */
package com.ld.sdk.analytics;

import android.content.Context;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class StatManager {
    private static StatManager instance;

    public static synchronized StatManager getInstance() {
        if (instance == null) {
            instance = new StatManager();
        }
        return instance;
    }

    /**
     * Starts at -1 so the first id handed out is 0; ids only increase.
     */
    private int eventId = -1;
    private boolean enabled;
    /**
     * Pending events by id; startEvent adds entries whether or not reporting is enabled.
     */
    private Map<Integer, PendingEvent> eventMap = new HashMap<>();
    StatServiceWrapper stat = new StatServiceWrapper();

    // rates the network by how long the event took
    private String getSpeedLabel(long startTime, String eventName) {
        String speedLabel;
        // QQ and WeChat logins always get the best label; otherwise a 1500 ms event is rated best,
        // 4500 ms falls in the 3000 to 6000 band, and 7000 ms falls in the 6000 to 10000 band.
        if (eventName.equals("qq_login") || eventName.equals("wechat_login")) {
            speedLabel = "较好";
        } else {
            long duration = System.currentTimeMillis() - startTime;
            if (duration <= 0 || duration >= 3000) {
                if (duration <= 3000 || duration >= 6000) {
                    if (duration <= 6000 || duration >= 10000) {
                        // Reached for durations of 10000 ms or more and for a zero or negative
                        // duration.
                        speedLabel = "很差";
                    } else {
                        speedLabel = "较差";
                    }
                } else {
                    speedLabel = "一般";
                }
            } else {
                speedLabel = "较好";
            }
        }
        return speedLabel;

    }

    private void reportAsync(Context context, String eventName, String errorMessage) {
        // Runs on a new thread so the caller, often a login callback, does not wait for the
        // report.
        new Thread(new ReportTask(this, context, eventName, errorMessage)).start();
    }

    public static boolean pingHost(String host) {
        Process process=null;
        Runtime runtime = Runtime.getRuntime();
        try {
            if (host == null || host.length() <= 0) {
                // A null or empty host is replaced by a fixed address.
                host = "223.5.5.5";
            }
            // Sends three pings with a three-second deadline; only exit status 0 counts as
            // reachable, and an I/O error or interrupt returns false.
            process = runtime.exec(new String[]{"ping", "-c", "3", "-w", "3", host});
            int status = process.waitFor();
            if (0 == status) {
                return true;
            }
            return false;
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
            return false;
        } finally {
            if(process!=null){
                // The ping process is destroyed on every path, including after a failure.
                process.destroy();
            }    
            runtime.gc();
        }

    }

    /**
     * Records the start time now so endEvent can measure the duration; this method does not check
     * enabled.
     */
    public int startEvent(String module, String action) {
        PendingEvent event = new PendingEvent();
        event.name = module;
        event.label = action;
        event.startTime = System.currentTimeMillis();
        eventId++;
        eventMap.put(eventId, event);
        return eventId;
    }

    public void endEvent(Context context, int id, String errorMessage) {
        if (enabled) {
            PendingEvent event = eventMap.get(id);
            // An unknown or already ended id is ignored, so ending the same event twice reports
            // once.
            if (event != null) {
                eventMap.remove(id);
                // The action label gets a success or failure suffix depending on whether
                // errorMessage is null.
                event.label = event.label + (errorMessage == null ? "成功" : "失败");
                stat.onEvent(context, event.name, event.label);
                stat.onEvent(context, "net_status", "网络" + getSpeedLabel(event.startTime, event.name));
                if (errorMessage != null) {
                    reportAsync(context, event.name, errorMessage);
                }
            }
        }
    }

    public void reportPage(Context context, String pageName) {
        if (enabled) {
            stat.onEvent(context, "report_page", pageName);
        }
    }

    public void enable(Context context, String channel,boolean enable) {
        // Only the first call with enable true does anything; a later call with false does not
        // turn reporting off.
        if (!enable || enabled) return;
        enabled = enable;
        stat.init(context, channel);
        // Runs after init, so the channel label exists before any event is sent through onEvent.
        stat.resolveChannel(context, channel);
    }
}
