/*
 * Stands in for the union SDK's app result hub (a host that can't be had): turns the plug-in's init
 * and exit results into the init callback (exit confirmed 1, kept 0).
 */
package com.zenrotor.huounion.sdk.app;

import com.zenrotor.huounion.sdk.HuoUnionSDK;

public class HuoUnionAppFetcher {

    public static void onResult(int code, String msg) {
        HuoUnionSDK.getInstance().getCallback().onInitResult(code, msg);
    }

    public static void onExistResult(boolean exit) {
        HuoUnionSDK.getInstance().getCallback().onExitGameResult(exit ? 1 : 0);
    }
}
