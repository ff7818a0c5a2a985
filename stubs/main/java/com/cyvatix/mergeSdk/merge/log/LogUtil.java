/*
 * Stands in for the merge SDK's logger (the merge SDK is a host that can't be had here): writes to
 * the Android log under the tag "MergeSDK".
 */
package com.cyvatix.mergeSdk.merge.log;

import android.util.Log;

public class LogUtil {
    public static void d(String msg) {
        Log.d("MergeSDK", msg);
    }

    public static void e(String msg) {
        Log.e("MergeSDK", msg);
    }
}
