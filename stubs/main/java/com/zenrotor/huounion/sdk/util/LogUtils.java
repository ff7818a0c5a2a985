/*
 * Stands in for the union SDK's logger (a host that can't be had): writes to logcat under one tag.
 */
package com.zenrotor.huounion.sdk.util;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "HuoUnion";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
