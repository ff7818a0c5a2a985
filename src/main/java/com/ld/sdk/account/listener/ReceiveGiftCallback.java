/*
 * Result of a gift claim: the reply status (1 ok), its message and the gift code.
 */
package com.ld.sdk.account.listener;

public interface ReceiveGiftCallback {
    void callback(int status, String msg, String data);
}
