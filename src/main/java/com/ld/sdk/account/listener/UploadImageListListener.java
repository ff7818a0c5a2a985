/*
 * Result of uploading several images, with the URLs of those uploaded.
 */
package com.ld.sdk.account.listener;

import java.util.List;

public interface UploadImageListListener {
    void callBack(int code, String msg, List<String> urls);
}
