/*
 * Result of an account request: a code (1000 success, see AccountManager) and a message.
 */
package com.ld.sdk.account.listener;

public interface RequestListener {
    void callback(int code, String msg);
}
