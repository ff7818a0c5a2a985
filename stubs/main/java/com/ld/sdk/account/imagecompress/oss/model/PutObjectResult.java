/*
 * Stands in for the cloud-storage SDK's put result; ImageUploader only needs to know that the put
 * succeeded, so it carries nothing.
 */
package com.ld.sdk.account.imagecompress.oss.model;

public class PutObjectResult {
}
