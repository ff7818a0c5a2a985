/*
 * Stands in for the merge SDK's channel parameters (the merge SDK is a host that can't be had
 * here): a view over absImpl's key/value map.
 */
package com.cyvatix.mergeSdk.merge.param;

import java.util.Map;

public class SDKParams {
    private final Map<String, String> configs;

    public SDKParams(Map<String, String> configs) {
        this.configs = configs;
    }

    /** "true" (any case) gives true; anything else or no entry gives false. */
    public boolean getBoolean(String key) {
        return Boolean.parseBoolean(configs.get(key));
    }
}
