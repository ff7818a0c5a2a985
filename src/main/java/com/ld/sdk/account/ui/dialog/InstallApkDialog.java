/*
 * Offers to download and install a companion APK needed for a third-party login. showInstallDialog
 * must run first because it sets the activity, the URL and the views that every other method uses.
 * Pressing the install button enqueues a DownloadManager job, whose id is kept in a field and in
 * preferences. DownloadProgressObserver then drives the progress views, and
 * DownloadCompleteReceiver calls installApk when the job finishes. installApk tags the button so a
 * later press installs again without downloading, and dismiss removes the job and unregisters both
 * listeners.
 */
package com.ld.sdk.account.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ld.sdk.common.util.LdToastUitl;
import com.ld.sdk.common.util.PrefUtil;
import com.ld.sdk.common.util.ResourceUtil;
import com.ld.sdk.common.util.StatisticsUtil;

import java.io.File;

public class InstallApkDialog extends Dialog implements View.OnClickListener {
    /**
     * Id of the current DownloadManager job, read by the observer and the receiver. It is 0 until
     * a download is started or restored from preferences.
     */
    long downloadId;
    private String apkUrl;
    private DownloadManager downloadManager;
    /**
     * Package-private so DownloadProgressObserver can reach the system download service through
     * it.
     */
    Activity activity;
    private LinearLayout progressLayout;
    /**
     * Package-private so DownloadProgressObserver can update the bar and its text.
     */
    ProgressBar progressBar;
    TextView progressText;
    private Button installButton;
    private DownloadCompleteReceiver receiver;
    private DownloadProgressObserver downloadProgressObserver;


    public InstallApkDialog(Context context, int themeResId) {
        super(context, themeResId);
    }


    /**
     * Returns the authority declared for the provider class com.ld.sdk.ApkFileProvider by scanning
     * this package's providers. The result is an empty string when no provider matches or the
     * lookup throws, including when the package declares no providers.
     */
    private String getApkAuthority(Context context) {
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS);
            ProviderInfo[] pia = pi.providers;
            for(ProviderInfo p : pia) {
                if(p.name.equals("com.ld.sdk.ApkFileProvider")) {
                    return p.authority;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * Maps the status column of a download row to a fixed English label. Any value other than the
     * five DownloadManager status constants gives "Unknown Information".
     */
    String getStatusText(Cursor cursor) {
        int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
        String statusText = "";
        switch (status) {
            case DownloadManager.STATUS_PAUSED:
                statusText = "Download paused";
                break;
            case DownloadManager.STATUS_PENDING:
                statusText = "Download pending";
                break;
            case DownloadManager.STATUS_RUNNING:
                statusText = "Download in progress!";
                break;
            case DownloadManager.STATUS_SUCCESSFUL:
                statusText = "Download finished";
                break;
            case DownloadManager.STATUS_FAILED:
                statusText = "Download failed";
                break;
            default:
                statusText = "Unknown Information";
                break;
        }
        return statusText;
    }


    private void startDownload() {
        downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);

        // The button is hidden and the progress area shown for the duration of the download.
        installButton.setVisibility(View.INVISIBLE);
        progressLayout.setVisibility(View.VISIBLE);

        // Restores the previous job id so the file left by an earlier download can be deleted
        // before a new one is written under the same name. A stored 0 skips the delete.
        downloadId = PrefUtil.getPrefLong(activity, "downloadId");
        String localUri = queryLocalUri();
        if (downloadId != 0 && localUri != null && !localUri.equals("")) {
            File file = new File(localUri);
            if (file.exists()) {
                file.delete();
            }
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(apkUrl));
        request.setMimeType("application/vnd.android.package-archive");
        request.setAllowedOverRoaming(true);
        // The system notification is hidden, so progress is visible only in this dialog.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
        // The file goes to the app-specific external Downloads directory under a fixed name.
        request.setDestinationInExternalFilesDir(activity, Environment.DIRECTORY_DOWNLOADS, "xinghequan.apk");
        downloadId = downloadManager.enqueue(request);
        // The new id replaces the old one in both the field and preferences, so the observer and
        // the receiver match this job.
        PrefUtil.setPrefLong(activity, "downloadId", downloadId);

        registerCompleteReceiver();
        downloadProgressObserver = new DownloadProgressObserver(this, new Handler(Looper.getMainLooper()));
        // Notifications for descendant URIs are included, so changes to individual download rows
        // reach the observer. The main-looper handler makes onChange run on the UI thread, where
        // the views can be updated.
        activity.getContentResolver().registerContentObserver(Uri.parse("content://downloads/my_downloads"), true, downloadProgressObserver);
    }


    void installApk(String localUri) {
        File apkFile = new File(localUri == null ? "" : localUri.replace("file://", ""));
        if (apkFile.exists()) {
            installButton.setVisibility(View.VISIBLE);
            installButton.setTag("download_complete");

            progressLayout.setVisibility(View.INVISIBLE);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri contentUri = FileProvider.getUriForFile(activity, getApkAuthority(activity), apkFile);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            }
            // The installer is started with request code 8888, so any result goes to the
            // activity's onActivityResult.
            activity.startActivityForResult(intent, 8888);
        } else {
            // With no file to install, a toast is shown and the dialog dismissed, which also
            // removes the download job.
            LdToastUitl.ToastMessage(activity, "取消安装星河圈");
            dismiss();
        }
    }


    private void cancelDownload() {
        if (downloadManager != null) {
            // Removes the job with the current id; nothing happens when no download was ever
            // started in this dialog.
            downloadManager.remove(downloadId);
        }
    }


    private void registerCompleteReceiver() {
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        receiver = new DownloadCompleteReceiver(this);
        // API 33 added the overload that takes an export flag. RECEIVER_EXPORTED lets broadcasts
        // from the system download service reach this receiver.
        if (Build.VERSION.SDK_INT >= 33) {
            activity.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            activity.registerReceiver(receiver, filter);
        }
    }


    /**
     * Returns the local URI column of the row for downloadId. The result is "" when no row exists
     * and may be null when the row has no local file yet. downloadManager must already be set by
     * startDownload, and the cursor is closed in finally even after the early return.
     */
    final String queryLocalUri() {
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        Cursor cursor = downloadManager.query(query);
        try {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return "";
    }


    public void showInstallDialog(Activity mActivity, String api, String url) {
        activity = mActivity;
        apkUrl = url;

        // Statistics event 1002 is recorded every time the dialog is shown.
        StatisticsUtil.recordEvent(1002, 1);
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        View dialogView = inflater.inflate(ResourceUtil.getResId(mActivity, "layout", "ld_dialog_install_apk_layout"), null);
        View closeView = ResourceUtil.findView(mActivity, "ld_dialog_back_icon", dialogView);
        closeView.setOnClickListener(this);
        installButton = (Button) ResourceUtil.findView(mActivity, "install_apk_btn", dialogView);
        installButton.setOnClickListener(this);
        TextView descTv = (TextView) ResourceUtil.findView(mActivity, "install_apk_desc", dialogView);
        progressBar = (ProgressBar) ResourceUtil.findView(mActivity, "download_apk_progress", dialogView);
        progressLayout = (LinearLayout) ResourceUtil.findView(mActivity, "download_apk_progress_layout", dialogView);
        progressText = (TextView) ResourceUtil.findView(mActivity, "download_apk_progress_tv", dialogView);
        // api chooses the description: "qq" and "wx" each get their own text and anything else
        // gets a generic one. api must not be null.
        if (api.equals("qq")) {
            descTv.setText("需要安装星河云手机APP才可以登录QQ账号");
        } else  if (api.equals("wx")) {
            descTv.setText("需要安装星河云手机APP才可以登录微信账号");
        } else {
            descTv.setText("需要安装星河云手机APP才可以登录第三方账号");
        }
        setContentView(dialogView);
        show();
    }

    @Override
    public void dismiss() {
        // The job is removed and both listeners unregistered before closing. Fields are nulled so
        // a second dismiss does not unregister again.
        cancelDownload();
        if (receiver != null) {
            activity.unregisterReceiver(receiver);
            receiver = null;
        }
        if (downloadProgressObserver != null) {
            activity.getContentResolver().unregisterContentObserver(downloadProgressObserver);
            downloadProgressObserver = null;
        }
        super.dismiss();
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == ResourceUtil.getResId(activity, "id", "ld_dialog_back_icon")) {
            dismiss();
        } else if (view.getId() == ResourceUtil.getResId(activity, "id", "install_apk_btn")) {
            // Once installApk has tagged the button, a press installs the existing file again and
            // records event 111. Otherwise a fresh download starts.
            if (installButton.getTag() != null && installButton.getTag().equals("download_complete")) {
                installApk(queryLocalUri());
                StatisticsUtil.recordEvent(111, 0);
            } else {
                startDownload();
            }
        }
    }
}
