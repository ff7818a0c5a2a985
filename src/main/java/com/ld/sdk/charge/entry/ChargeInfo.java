/*
 * One order for the pay screen: who pays, the game and channel ids, the product and its amount in
 * cents, the role, the pay method codes in display order (1 WeChat, 2 Alipay, 3 WeChat QR, 4 Alipay
 * QR, 5 LD-bits, 7 other) and "1" in isLdCoinRecharge when the order tops up LD-bits.
 */
package com.ld.sdk.charge.entry;

import java.util.List;

public class ChargeInfo {
    public String username;
    public String uid;
    public String gameId;
    public String channel;
    public String sunChannel;
    public String appSecret;
    public String orderId;
    public String amount;
    public String productId;
    public String productDesc;
    public String productName;
    public String roleId;
    public String roleName;
    public String serverId;
    public String serverName;
    public List<Integer> chargeList;
    /**
     * The String value of LdPayInfo.reserved's "LdCoinRecharge" key; null for a game order.
     */
    public String isLdCoinRecharge;
}
