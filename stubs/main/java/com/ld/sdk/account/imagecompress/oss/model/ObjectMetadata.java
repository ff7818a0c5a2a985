/*
 * Stands in for the cloud-storage SDK's object metadata: the HTTP headers sent with a put.
 */
package com.ld.sdk.account.imagecompress.oss.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class ObjectMetadata {
    private final Map<String, Object> headers = new LinkedHashMap<>();

    public void setContentType(String contentType) {
        headers.put("Content-Type", contentType);
    }

    public void setHeader(String key, Object value) {
        headers.put(key, value);
    }

    public Map<String, Object> getRawMetadata() {
        return headers;
    }
}
