/*
 * Told when the exit dialog is closed to go on playing.
 */
package com.ld.sdk.account.ui.dialog;

public interface CloseCallback {
    void onClose();
}
