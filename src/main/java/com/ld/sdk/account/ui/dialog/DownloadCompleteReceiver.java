/*
 * Listens for system download-complete broadcasts and asks InstallApkDialog to install the file at
 * its local URI. It acts only when the finished download's id matches the id that dialog holds.
 */
package com.ld.sdk.account.ui.dialog;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class DownloadCompleteReceiver extends BroadcastReceiver {
    final InstallApkDialog dialog;

    DownloadCompleteReceiver(InstallApkDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // -1 is used when the broadcast carries no id, so it cannot match an id returned by
        // enqueue.
        long ref = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        if (dialog.downloadId == ref) {
            dialog.installApk(dialog.queryLocalUri());
        }
    }
}
