/*
 * Stands in for the image compressor's filter: says whether a path should be compressed.
 */
package com.ld.sdk.account.imagecompress;

public interface CompressionPredicate {
    boolean apply(String path);
}
