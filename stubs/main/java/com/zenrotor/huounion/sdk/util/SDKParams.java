/*
 * Stands in for the union SDK's params (a host that can't be had): the config the host set with
 * HuoUnionSDK.setConfig, read by key.
 */
package com.zenrotor.huounion.sdk.util;

import java.util.Properties;

public class SDKParams {
    private final Properties config;

    public SDKParams(Properties config) {
        this.config = config;
    }

    public String getString(String key) {
        return config.getProperty(key);
    }
}
