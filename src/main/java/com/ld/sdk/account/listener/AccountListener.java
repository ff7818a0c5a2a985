/*
 * Result of the user-center data query; data is non-null only with code 1000.
 */
package com.ld.sdk.account.listener;

import com.ld.sdk.account.entry.account.AccountData;

public interface AccountListener {
    void callback(int code, String msg, AccountData data);
}
