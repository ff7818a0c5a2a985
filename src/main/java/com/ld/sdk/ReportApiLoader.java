/*
 * Finds the optional report plug-in at run time: a class under the fixed name PLUGIN_CLASS,
 * implementing IReportApi, that ships only in builds which carry the plug-in.
 */
package com.ld.sdk;

import android.content.Context;

public class ReportApiLoader {
    private static final String PLUGIN_CLASS = "com.ld.sdk.account.report.ReportApiImpl";
    private static ReportApiLoader instance;

    public static synchronized ReportApiLoader getInstance() {
        if (instance == null) {
            instance = new ReportApiLoader();
        }
        return instance;
    }

    public boolean hasReportApi(Context context) {
        try {
            Class.forName(PLUGIN_CLASS, false, context.getClassLoader());
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public Object loadReportApi(Context context) throws Exception {
        return Class.forName(PLUGIN_CLASS, true, context.getClassLoader()).newInstance();
    }
}
