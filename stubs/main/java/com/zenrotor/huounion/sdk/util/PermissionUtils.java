/*
 * Stands in for the union SDK's permission helper (a host that can't be had): checks and requests
 * permissions on the current Activity; the answer comes back through
 * HuoUnionHelper.onRequestPermissionsResult to the request's callback.
 */
package com.zenrotor.huounion.sdk.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Process;

import com.zenrotor.huounion.sdk.HuoUnionSDK;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {
    private static final int REQUEST_CODE = 7301;
    /** The request waiting for the system's answer. */
    private static PermissionUtils pending;
    private final String[] permissions;
    private FullCallback callback;

    private PermissionUtils(String[] permissions) {
        this.permissions = permissions;
    }

    /** checkPermission for this process, which (unlike checkSelfPermission) exists below API 23. */
    public static boolean isGranted(String... permissions) {
        Activity activity = HuoUnionSDK.getInstance().getContext();
        for (String permission : permissions) {
            if (activity.checkPermission(permission, Process.myPid(), Process.myUid()) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static PermissionUtils permission(String... permissions) {
        return new PermissionUtils(permissions);
    }

    public PermissionUtils callback(FullCallback callback) {
        this.callback = callback;
        return this;
    }

    public void request() {
        pending = this;
        HuoUnionSDK.getInstance().getContext().requestPermissions(permissions, REQUEST_CODE);
    }

    /**
     * Answers the pending request: all granted goes to onGranted, else onDenied, with the ones the
     * system will no longer ask for (no rationale to show) also in the first list.
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || pending == null) {
            return;
        }
        FullCallback callback = pending.callback;
        pending = null;
        Activity activity = HuoUnionSDK.getInstance().getContext();
        List<String> granted = new ArrayList<>();
        List<String> deniedForever = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
                if (!activity.shouldShowRequestPermissionRationale(permissions[i])) {
                    deniedForever.add(permissions[i]);
                }
            }
        }
        if (denied.isEmpty()) {
            callback.onGranted(granted);
        } else {
            callback.onDenied(deniedForever, denied);
        }
    }

    public interface FullCallback {
        void onGranted(List<String> permissionsGranted);

        void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied);
    }
}
