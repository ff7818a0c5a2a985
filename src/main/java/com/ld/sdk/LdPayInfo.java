/*
 * Order parameters the game passes to LdSdkManger.showChargeView; amount is in cents. reserved
 * carries extra options, such as "LdCoinRecharge" for a recharge of LD coins.
 */
package com.ld.sdk;

import java.util.Map;

public class LdPayInfo {
    public String orderId;
    public String amount;
    public String productId;
    public String productDesc;
    public String productName;
    public String roleId;
    public String roleName;
    public String serverId;
    public String serverName;
    public Map<String, String> reserved;

    /** True when the order cannot be paid: no order id or product name, or no whole-number amount. */
    public boolean checkError() {
        if (orderId == null || orderId.isEmpty() || productName == null || productName.isEmpty()
                || amount == null || amount.isEmpty()) {
            return true;
        }
        try {
            Long.parseLong(amount);
            return false;
        } catch (NumberFormatException e) {
            return true;
        }
    }
}
