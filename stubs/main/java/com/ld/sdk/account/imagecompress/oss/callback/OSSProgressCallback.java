/*
 * Stands in for the cloud-storage SDK's progress callback: bytes sent so far of the total.
 */
package com.ld.sdk.account.imagecompress.oss.callback;

public interface OSSProgressCallback<T> {
    void onProgress(T request, long currentSize, long totalSize);
}
