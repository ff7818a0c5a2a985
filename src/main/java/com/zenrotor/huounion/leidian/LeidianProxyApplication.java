/*
 * Implements the application-level plugin hooks with empty bodies, so application creation,
 * base-context attachment and configuration changes pass through without any channel work.
 */
package com.zenrotor.huounion.leidian;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.zenrotor.huounion.sdk.plugin.IApplicationListener;

public class LeidianProxyApplication implements IApplicationListener {

    @Override
    public void onProxyCreate(Application application) {

    }

    @Override
    public void onProxyAttachBaseContext(Application application, Context context) {

    }

    @Override
    public void onProxyConfigurationChanged(Configuration newConfig) {

    }
}
