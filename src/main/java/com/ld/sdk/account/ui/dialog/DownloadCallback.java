/*
 * Told when the download button of the exit dialog is pressed.
 */
package com.ld.sdk.account.ui.dialog;

public interface DownloadCallback {
    void onDownload();
}
