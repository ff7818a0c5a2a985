/*
 * Information about the system the app runs on: the OS (ROM) name the build reports.
 */
package com.ld.sdk.account.utils;

import android.content.Context;
import android.os.Build;

public class AppInfoUtils {
    /**
     * The build's display name (ro.build.display.id); "" when the system reports none.
     */
    public static String getOsName(Context context) {
        return Build.DISPLAY == null ? "" : Build.DISPLAY;
    }
}
