/*
 * Stand-in for the ad SDK's preference helper, which is outside this project: a real
 * SharedPreferences write.
 */
package com.syrevo.newad.util;

import android.content.Context;

public final class SpUtils {

    public static void putString(Context context, String spName, String key, String value) {
        context.getSharedPreferences(spName, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
