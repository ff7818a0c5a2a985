/*
 * Stands in for the union SDK's application class (a host that can't be had): it creates the
 * plug-in's application listener named by the config (APPLICATION_CLASS) and forwards its hooks.
 */
package com.zenrotor.huounion.sdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.zenrotor.huounion.sdk.plugin.IApplicationListener;

public class HuoUnionApplication extends Application {
    private IApplicationListener listener;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        try {
            listener = (IApplicationListener) Class.forName(HuoUnionSDK.getInstance().getSDKParams()
                    .getString("APPLICATION_CLASS")).getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("union application listener", e);
        }
        listener.onProxyAttachBaseContext(this, base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        listener.onProxyCreate(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        listener.onProxyConfigurationChanged(newConfig);
    }
}
