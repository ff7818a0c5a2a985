/*
 * The account's VIP text, or the failure text.
 */
package com.ld.sdk.account.listener;

public interface VipInfoListener {
    void callback(String vipInfo);
}
