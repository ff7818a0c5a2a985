/*
 * Hears the pay screen's outcome once: state 0 paid, 1 failed or unpaid, 2 closed without paying,
 * -4 real-name verification needed; with a short description, the amount, the order id and the
 * billing message.
 */
package com.ld.sdk.charge.listener;

public interface PayListener {
    void callback(int state, String desc, String amount, String orderId, String msg);
}
