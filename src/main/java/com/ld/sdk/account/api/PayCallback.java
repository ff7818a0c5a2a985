/*
 * Payment result for the game: code 0 on success, with the uid, order number, timestamp and a
 * description.
 */
package com.ld.sdk.account.api;

public interface PayCallback {
    void callback(int code, String uid, String orderNo, String timestamp, String desc);
}
