/*
 * Stands in for the union SDK's pay request (a host that can't be had): the pay info and the order
 * it came from, handed to the plug-in's IPay.
 */
package com.zenrotor.huounion.sdk.pay;

public class PayInfoWrapper {
    public PayInfo payInfo;
    public Order orderInfo;

    PayInfoWrapper(Order order) {
        payInfo = new PayInfo(order);
        orderInfo = order;
    }
}
