/*
 * Stands in for the merge SDK's order from the game (the merge SDK is a host that can't be had
 * here): order id, price in yuan, product and the game's extension text.
 */
package com.cyvatix.mergeSdk.merge.param;

public class PayParams {
    private final String orderID;
    private final double price;
    private final String productID;
    private final String productName;
    private final String productDesc;
    private final String extension;

    public PayParams(String orderID, double price, String productID, String productName, String productDesc, String extension) {
        this.orderID = orderID;
        this.price = price;
        this.productID = productID;
        this.productName = productName;
        this.productDesc = productDesc;
        this.extension = extension;
    }

    public String getOrderID() {
        return orderID;
    }

    public double getPrice() {
        return price;
    }

    public String getProductID() {
        return productID;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public String getExtension() {
        return extension;
    }
}
