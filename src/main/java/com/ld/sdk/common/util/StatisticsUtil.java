/*
 * Records a numbered UI statistic (for example 1001 = the auto-login screen shown) as a
 * "report_page" event through StatManager, which sends nothing until statistics are enabled.
 */
package com.ld.sdk.common.util;

import com.ld.sdk.AccountManager;
import com.ld.sdk.analytics.StatManager;

public class StatisticsUtil {
    public static void record(int eventId, int value) {
        StatManager.getInstance().reportPage(AccountManager.getInstance().getActivity(), eventId + "_" + value);
    }

    public static void recordEvent(int eventId, int value) {
        record(eventId, value);
    }
}
