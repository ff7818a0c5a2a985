/*
 * Opens the links of messages and the exit dialog in the device's browser, and reads the birthday
 * (yyyy-MM-dd) out of a Chinese ID number.
 */
package com.ld.sdk.common.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ld.sdk.account.utils.FileUtils;

public class LinkUtil {
    /**
     * Every link type ("1" from the exit dialog, the message's link_type) opens with ACTION_VIEW.
     */
    public static void openLink(Context context, String linkType, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Null when the ID number is not valid.
     */
    public static String birthdayFromCardId(String cardId) {
        return FileUtils.parseIdCard(cardId)[0];
    }
}
