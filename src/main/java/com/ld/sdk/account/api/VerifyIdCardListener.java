/*
 * Result of real-name verification: whether it passed, the birthday taken from the card id and
 * whether the user is an adult.
 */
package com.ld.sdk.account.api;

public interface VerifyIdCardListener {
    void callback(boolean success, String birthday, boolean isAdult);
}
