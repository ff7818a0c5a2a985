/*
 * Stands in for the union SDK's application listener (a host that can't be had): the plug-in's
 * hooks that HuoUnionApplication forwards to.
 */
package com.zenrotor.huounion.sdk.plugin;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

public interface IApplicationListener {
    void onProxyCreate(Application application);

    void onProxyAttachBaseContext(Application application, Context context);

    void onProxyConfigurationChanged(Configuration newConfig);
}
