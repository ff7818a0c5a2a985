/*
 * Tells the game how the role report of enterGame ended: code 0 on success, non-zero on failure.
 */
package com.ld.sdk.account.api;

public interface EntryCallback {
    void callback(int code, String desc);
}
