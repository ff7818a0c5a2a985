/*
 * Refreshes InstallApkDialog's progress bar and percentage text whenever the download provider
 * reports a change, reading the row for the id the dialog currently holds. The handler passed in
 * decides the thread onChange runs on.
 */
package com.ld.sdk.account.ui.dialog;

import android.app.DownloadManager;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;

class DownloadProgressObserver extends ContentObserver {
    final InstallApkDialog dialog;

    public DownloadProgressObserver(InstallApkDialog dialog, Handler handler) {
        super(handler);
        this.dialog = dialog;
    }

    @Override
    public void onChange(boolean selfChange) {
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(dialog.downloadId);
        Cursor cursor = ((DownloadManager) dialog.activity.getSystemService(Context.DOWNLOAD_SERVICE)).query(query);
        if (cursor != null && cursor.moveToFirst()) {
            int total = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
            int downloaded = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
            // The percentage is floored: 3,500,000 of 10,000,000 bytes gives 0.35, then 35.0,
            // shown as "35 %" with the bar set to 35.
            float per = (float) downloaded / total;
            float result = (float) Math.floor(per * 100);
            dialog.getStatusText(cursor);
            dialog.progressText.setText((int) result + " %");
            dialog.progressBar.setProgress((int) result);
        }
        // The cursor is closed whether or not a matching row was found.
        if (cursor != null) {
            cursor.close();
        }
    }
}
