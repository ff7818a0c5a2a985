/*
 * Result of an image upload: code 1 with the image URL, or 0 with the reason (an avatar reports the
 * profile update's code instead).
 */
package com.ld.sdk.account.listener;

public interface UploadImageListener {
    void callBack(int code, String msg);
}
