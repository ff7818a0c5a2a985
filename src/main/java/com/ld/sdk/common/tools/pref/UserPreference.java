/*
 * Singleton for the int values the SDK keeps between runs (such as the id of the last announcement
 * shown), stored in the SDK's SharedPreferences file.
 */
package com.ld.sdk.common.tools.pref;

import android.content.Context;

import com.ld.sdk.common.util.PrefUtil;

public class UserPreference {
    private static UserPreference instance;

    public static synchronized UserPreference getUserPreference() {
        if (instance == null) {
            instance = new UserPreference();
        }
        return instance;
    }

    public int getPrefInt(Context context, String key, int defValue) {
        return PrefUtil.getPrefs(context).getInt(key, defValue);
    }

    public void setPrefInt(Context context, String key, int value) {
        PrefUtil.getPrefs(context).edit().putInt(key, value).apply();
    }
}
