/*
 * Reads the channel stamped into the installed APK: an empty entry named
 * META-INF/ldchannel_<channel> (for example META-INF/ldchannel_12-34). Returns "" when the APK has
 * none or cannot be read.
 */
package com.ld.sdk.account.utils;

import android.content.Context;

import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelUtil {
    private static final String CHANNEL_ENTRY = "META-INF/ldchannel_";

    public static String getChannel(Context context) {
        try (ZipFile apk = new ZipFile(context.getApplicationInfo().sourceDir)) {
            Enumeration<? extends ZipEntry> entries = apk.entries();
            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName();
                if (name.startsWith(CHANNEL_ENTRY)) {
                    return name.substring(CHANNEL_ENTRY.length());
                }
            }
        } catch (Exception e) {
            // no readable APK: no stamped channel
        }
        return "";
    }
}
