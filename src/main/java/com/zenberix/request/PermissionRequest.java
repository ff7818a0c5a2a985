/*
 * Builder-style wrapper that asks for Android runtime permissions through the PermissionHelper
 * singleton and, when a callback is set, reports the outcome under a request code.
 * requestPermissions checks first and only prompts when some permission is not held; retry repeats
 * a request with the stored activity and permissions.
 */
package com.zenberix.request;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;

public class PermissionRequest {

    /**
     * Defaults to 1 when setRequestCode is never called, and is handed back unchanged to the
     * callback.
     */
    private int requestCode = 1;

    private PermissionCallback callback = null;

    private Activity activity = null;

    private String[] permissions = null;

    protected PermissionRequest() {
    }

    public static PermissionRequest create() {
        return new PermissionRequest();
    }

    public PermissionRequest setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public PermissionRequest setActivity(@NonNull Activity activity) {
        this.activity = activity;
        return this;
    }

    public PermissionRequest setCallback(PermissionCallback callback) {
        this.callback = callback;
        return this;
    }

    public PermissionRequest setPermissions(@NonNull String... permissions) {
        this.permissions = permissions;
        return this;
    }


    public void requestPermissions(@NonNull Activity activity, @NonNull String... permissions) {
        // Without a callback nobody is told anything, even when everything is already granted, and
        // the activity and permissions are not stored for retry.
        if (callback == null) {
            if (!checkPermissions(activity, permissions)) {
                PermissionHelper.getInstance().request(activity, permissions);
            }
        } else {
            if (checkPermissions(activity, permissions)) {
                callback.onPermissionsGranted(requestCode);
            } else {
                // remembered so that retry() can repeat the request
                this.activity = activity;
                this.permissions = permissions;
                PermissionHelper.getInstance().requestForResult(activity, requestCode, callback, permissions);
            }
        }
    }

    public boolean checkPermissions(@NonNull Context context, @NonNull String... permissions) {
        return PermissionHelper.getInstance().hasPermissions(context, permissions);
    }

    /**
     * Does nothing until both an activity and permissions are known, either from the setters or
     * from a callback request that found some permission not granted.
     */
    public void retry() {
        if (activity != null && permissions != null) {
            requestPermissions(activity, permissions);
        }
    }
}
