/*
 * Stand-in for the ad SDK's logger, which is outside this project: writes to the Android log.
 */
package com.syrevo.newad.util;

import android.util.Log;

public final class Logger2 {

    public static void log(String msg) {
        Log.d("NewAd", msg);
    }
}
