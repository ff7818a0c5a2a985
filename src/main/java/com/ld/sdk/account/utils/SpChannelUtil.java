/*
 * Reads the channel set for a package in the channel file on external storage
 * (ApiConfig.getChannelConfigPath(), a properties file of packageName=channel lines).
 * Returns "" when the file or the package's line is missing.
 */
package com.ld.sdk.account.utils;

import android.content.Context;
import android.os.Environment;

import com.ld.sdk.account.api.ApiConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

public class SpChannelUtil {
    public static String getSpChannel(Context context, String packageName) {
        File file = new File(Environment.getExternalStorageDirectory() + ApiConfig.getInstance().getChannelConfigPath());
        Properties channels = new Properties();
        if (file.isFile()) {
            try (InputStream in = new FileInputStream(file)) {
                channels.load(in);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return channels.getProperty(packageName, "");
    }
}
