/*
 * Asks Android for runtime permissions. Since no activity forwards its permission result, a
 * request with a callback goes through a headless fragment added to the activity, which receives
 * the result itself and tells the callback whether every permission was granted.
 */
package com.zenberix.request;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

public class PermissionHelper {

    static final String FRAGMENT_TAG = "com.zenberix.request.PermissionFragment";

    private static final PermissionHelper INSTANCE = new PermissionHelper();

    public static PermissionHelper getInstance() {
        return INSTANCE;
    }

    public void request(Activity activity, String... permissions) {
        activity.requestPermissions(permissions, 0);
    }

    public void requestForResult(Activity activity, int requestCode, PermissionCallback callback, String... permissions) {
        ResultFragment fragment = new ResultFragment();
        fragment.callback = callback;
        activity.getFragmentManager().beginTransaction().add(fragment, FRAGMENT_TAG).commit();
        activity.getFragmentManager().executePendingTransactions();
        fragment.requestPermissions(permissions, requestCode);
    }

    public boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (context.checkPermission(permission, Process.myPid(), Process.myUid()) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Gets the permission result from the system and removes itself once it has reported. */
    public static class ResultFragment extends Fragment {
        PermissionCallback callback;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (granted) {
                callback.onPermissionsGranted(requestCode);
            } else {
                callback.onPermissionsDenied(requestCode);
            }
        }
    }
}
