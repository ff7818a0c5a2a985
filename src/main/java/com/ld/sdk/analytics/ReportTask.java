/*
 * Reports a failed event off the caller's thread: it pings the account host to tell a network
 * failure from a server one and sends an "error_report" event carrying the error message and
 * whether the host answered.
 */
package com.ld.sdk.analytics;

import android.content.Context;
import android.net.Uri;

import com.ld.sdk.account.api.ApiConfig;

import java.util.HashMap;
import java.util.Map;

class ReportTask implements Runnable {
    final StatManager manager;
    final Context context;
    final String eventName;
    final String errorMessage;

    ReportTask(StatManager manager, Context context, String eventName, String errorMessage) {
        this.manager = manager;
        this.context = context;
        this.eventName = eventName;
        this.errorMessage = errorMessage;
    }

    @Override
    public void run() {
        Map<String, String> map = new HashMap<>();
        map.put("error", errorMessage);
        map.put("host_reachable", String.valueOf(StatManager.pingHost(Uri.parse(ApiConfig.getInstance().getUserHost()).getHost())));
        manager.stat.onEventWithMap(context, "error_report", eventName, map);
    }
}
