/*
 * Told when the exit button of the exit dialog is pressed.
 */
package com.ld.sdk.account.ui.dialog;

public interface ExitCallback {
    void onExit();
}
