/*
 * Stands in for the cloud-storage SDK's handle on a started asynchronous request; ImageUploader
 * keeps it but calls nothing on it, so the stand-in has no members.
 */
package com.ld.sdk.account.imagecompress.oss.internal;

public class OSSAsyncTask<T> {
}
