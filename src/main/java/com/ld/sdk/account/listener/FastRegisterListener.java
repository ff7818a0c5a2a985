/*
 * Result of a fast registration, with the account the server created.
 */
package com.ld.sdk.account.listener;

public interface FastRegisterListener {
    void callback(int code, String msg, String userName, String password, String sessionId);
}
