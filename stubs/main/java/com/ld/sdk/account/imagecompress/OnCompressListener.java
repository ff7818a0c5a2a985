/*
 * Stands in for the image compressor's listener; its methods are called on the main thread.
 */
package com.ld.sdk.account.imagecompress;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
