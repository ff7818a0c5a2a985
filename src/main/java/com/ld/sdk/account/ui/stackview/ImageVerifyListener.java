/*
 * Hears the answer of ImageVerifyDialog: true when the typed code matched the one shown.
 */
package com.ld.sdk.account.ui.stackview;

public interface ImageVerifyListener {
    void onVerified(boolean result);
}
