/*
 * Log wrapper for the game helper library.
 */
package com.game.sdk.log;

import android.util.Log;

public final class GameLogger {

    private static final String TAG = "GameSdk";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
