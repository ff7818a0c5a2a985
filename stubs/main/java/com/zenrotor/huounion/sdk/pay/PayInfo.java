/*
 * Stands in for the union SDK's pay info (a host that can't be had): the order's id, price (yuan),
 * name and description as the plug-in reads them.
 */
package com.zenrotor.huounion.sdk.pay;

public class PayInfo {
    private final Order order;

    PayInfo(Order order) {
        this.order = order;
    }

    public String getCpOrderId() {
        return order.getCpOrderId();
    }

    public double getProductPrice() {
        return order.getProductPrice();
    }

    public String getProductDesc() {
        return order.getProductDesc();
    }

    public String getProductName() {
        return order.getProductName();
    }
}
