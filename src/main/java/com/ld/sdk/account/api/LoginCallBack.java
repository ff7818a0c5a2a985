/*
 * Login result for the game: on success the uid (session id), timestamp and sign the game server
 * checks; on failure a non-zero code and a description.
 */
package com.ld.sdk.account.api;

public interface LoginCallBack {
    void callback(int code, String uid, String timestamp, String sign, String desc);
}
