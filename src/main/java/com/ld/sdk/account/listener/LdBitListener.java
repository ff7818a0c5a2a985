/*
 * The account's LD-bit balance. A listener implements either ldBit, which gets every figure, or
 * onLdBitCallback, which ldBit calls with code 1000 and the balance as text.
 */
package com.ld.sdk.account.listener;

public interface LdBitListener {
    default void ldBit(int ldBit, String ldBitUsed, String ldBitGained, String ldBitExpired, String ldBitPending, int ldBitRecent, String ldBitLocked) {
        onLdBitCallback(1000, String.valueOf(ldBit));
    }

    default void onLdBitCallback(int code, Object entry) {
    }
}
