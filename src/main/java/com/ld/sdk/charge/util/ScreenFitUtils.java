/*
 * Tells whether the charge marker file "/ldsdk/charge" is on external storage; the pay screen then
 * lists the method order meant for that device first.
 */
package com.ld.sdk.charge.util;

import android.os.Environment;

import java.io.File;

public class ScreenFitUtils {
    public static boolean isFileExists() {
        return new File(Environment.getExternalStorageDirectory() + "/ldsdk/charge").exists();
    }
}
