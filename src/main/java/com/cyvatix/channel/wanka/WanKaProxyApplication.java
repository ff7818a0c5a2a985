/*
 * Application entry point that only runs HuoUnionApplication's own onCreate.
 */
package com.cyvatix.channel.wanka;

import com.zenrotor.huounion.sdk.HuoUnionApplication;

public class WanKaProxyApplication extends HuoUnionApplication {
    @Override
    public void onCreate() {
        super.onCreate();

    }
}
