/*
 * Stands in for the union SDK's pay result hub (a host that can't be had): turns the plug-in's pay
 * results into the init callback.
 */
package com.zenrotor.huounion.sdk.pay;

import com.zenrotor.huounion.sdk.HuoUnionSDK;

public class HuoUnionPayFetcher {

    public static void onChannelPaySuccess(String cpOrderId) {
        HuoUnionSDK.getInstance().getCallback().onPaySuccess();
    }

    public static void onChannelPayResult(int code, String msg) {
        HuoUnionSDK.getInstance().getCallback().onPayFail(code, msg);
    }
}
