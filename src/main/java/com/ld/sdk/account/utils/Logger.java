/*
 * Debug log wrapper around android.util.Log; prints only while DEBUG is switched on
 * (SdkApiImpl.setDebuggable).
 */
package com.ld.sdk.account.utils;

import android.util.Log;

public class Logger {
    private static final String TAG = "ldsdk";
    public static boolean DEBUG = false;

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (DEBUG) {
            Log.d(tag, msg);
        }
    }
}
