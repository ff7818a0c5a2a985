/*
 * Result of a login or logout, with the session it concerns (null on most failures).
 */
package com.ld.sdk.account.listener;

import com.ld.sdk.account.entry.info.Session;

public interface LoginListener {
    void callback(int code, String msg, Session session);
}
