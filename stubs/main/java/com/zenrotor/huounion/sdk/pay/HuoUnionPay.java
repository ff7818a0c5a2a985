/*
 * Stands in for the union SDK's pay front (a host that can't be had): hands the order, with the
 * login token, to the plug-in's IPay.
 */
package com.zenrotor.huounion.sdk.pay;

import com.zenrotor.huounion.sdk.HuoUnionSDK;

public class HuoUnionPay {
    private static final HuoUnionPay instance = new HuoUnionPay();

    public static HuoUnionPay getInstance() {
        return instance;
    }

    public void pay(Order order) {
        HuoUnionSDK.getInstance().getPay().pay(new PayInfoWrapper(order), HuoUnionSDK.getInstance().getUserToken());
    }
}
