/*
 * Asks for runtime permissions through PermissionRequest and reports to a ResultCallback which
 * permissions were granted, or which were denied for good (no rationale may be shown any more) and
 * which were denied this time only.
 */
package com.game.sdk.util;

import android.app.Activity;

import com.zenberix.request.PermissionCallback;
import com.zenberix.request.PermissionRequest;

import java.util.ArrayList;
import java.util.List;

public final class PermissionUtils {

    public interface ResultCallback {
        void onGranted(List<String> granted);

        void onDenied(List<String> deniedForever, List<String> denied);
    }

    /**
     * The grant and denial callbacks both run report, which decides by checking each permission
     * again and not by which callback fired.
     */
    public static void request(final Activity activity, final ResultCallback callback, final String... permissions) {
        final PermissionRequest request = PermissionRequest.create();
        // request is final so both callback methods can pass it to report for its checkPermissions
        // calls.
        request.setCallback(new PermissionCallback() {
            @Override
            public void onPermissionsGranted(int requestCode) {
                report(activity, request, callback, permissions);
            }

            @Override
            public void onPermissionsDenied(int requestCode) {
                report(activity, request, callback, permissions);
            }
        }).requestPermissions(activity, permissions);
    }

    private static void report(Activity activity, PermissionRequest request, ResultCallback callback, String... permissions) {
        List<String> granted = new ArrayList<>();
        List<String> deniedForever = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            // A refusal counts as denied this time when a rationale may still be shown. Otherwise
            // it counts as denied forever, which also covers a permission never asked for.
            if (request.checkPermissions(activity, permission)) {
                granted.add(permission);
            } else if (activity.shouldShowRequestPermissionRationale(permission)) {
                denied.add(permission);
            } else {
                deniedForever.add(permission);
            }
        }
        // onGranted runs only when every permission is granted. With two permissions where one is
        // granted, onDenied receives only the refused one, and the granted one is in neither list.
        // An empty permissions array gives 0 == 0 and so calls onGranted with an empty list.
        if (granted.size() == permissions.length) {
            callback.onGranted(granted);
        } else {
            callback.onDenied(deniedForever, denied);
        }
    }
}
