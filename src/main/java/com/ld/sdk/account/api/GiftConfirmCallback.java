/*
 * Outcome of GiftVerifyDialog: whether the gift was claimed, the reply status and message, and the
 * gift code (cancel gives false, -1 and empty strings).
 */
package com.ld.sdk.account.api;

public interface GiftConfirmCallback {
    void callback(boolean success, int status, String msg, String giftCode);
}
