/*
 * Reads and writes long values in the SDK's own SharedPreferences file.
 */
package com.ld.sdk.common.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefUtil {
    /**
     * Every value below lives in the one private preferences file ld_sdk_pref, which this call
     * opens anew each time.
     */
    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("ld_sdk_pref", Context.MODE_PRIVATE);
    }

    /**
     * A key that was never written reads as 0.
     */
    public static long getPrefLong(Context context, String key) {
        return getPrefs(context).getLong(key, 0L);
    }

    public static void setPrefLong(Context context, String key, long value) {
        getPrefs(context).edit().putLong(key, value).apply();
    }
}
