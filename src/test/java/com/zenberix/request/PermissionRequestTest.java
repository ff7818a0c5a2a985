/*
 * Robolectric tests of PermissionRequest against a real activity, with a callback that records
 * each outcome as text. The answer helper acts as the system. It reads the request code the
 * activity last started for result and, if asked, grants the permission on the shadow application.
 * It then delivers the result to the helper's ResultFragment, found by FRAGMENT_TAG, and drains
 * the main looper. The tests check two things: a permission already held is reported at once, and
 * a denial followed by retry reports both outcomes under one code; in both, the fragment is gone
 * afterwards.
 */
package com.zenberix.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionRequestTest {

    private static final String CAMERA = Manifest.permission.CAMERA;

    /**
     * Each entry reads "granted N" or "denied N", so one string comparison checks the outcome, the
     * request code and the order of calls.
     */
    private final List<String> outcomes = new ArrayList<>();
    /**
     * setup() takes the activity through create, start and resume, so its fragment manager can
     * accept the helper's fragment.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final PermissionCallback callback = new PermissionCallback() {
        @Override
        public void onPermissionsGranted(int requestCode) {
            outcomes.add("granted " + requestCode);
        }

        @Override
        public void onPermissionsDenied(int requestCode) {
            outcomes.add("denied " + requestCode);
        }
    };

    /** Plays the system's part: takes the request the activity sent it and answers it. */
    public static void answer(Activity activity, boolean grant, String permission) {
        int requestCode = shadowOf(activity).getNextStartedActivityForResult().requestCode;
        if (grant) {
            // Granting on the shadow application means any later permission check sees the
            // permission as held, not only this result array.
            shadowOf((Application) activity.getApplicationContext()).grantPermissions(permission);
        }
        PermissionHelper.ResultFragment fragment = (PermissionHelper.ResultFragment)
                activity.getFragmentManager().findFragmentByTag(PermissionHelper.FRAGMENT_TAG);
        fragment.onRequestPermissionsResult(requestCode, new String[]{permission},
                new int[]{grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        // Runs work the result handling posted to the main looper, so callbacks have fired before
        // the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void heldPermissionReportsAtOnceUnderTheRequestCode() {
        // The permission is held before the request, so the callback is expected without any
        // answer step and no fragment should remain.
        shadowOf((Application) activity.getApplicationContext()).grantPermissions(CAMERA);
        PermissionRequest.create().setRequestCode(7).setCallback(callback).requestPermissions(activity, CAMERA);
        assertEquals("[granted 7]", outcomes.toString());
        assertNull(activity.getFragmentManager().findFragmentByTag(PermissionHelper.FRAGMENT_TAG));
    }

    @Test
    public void askedPermissionReportsTheSystemAnswerAndRetryAsksAgain() {
        PermissionRequest request = PermissionRequest.create().setRequestCode(9).setCallback(callback);
        request.requestPermissions(activity, CAMERA);
        // Nothing is reported until the system answers.
        assertEquals("[]", outcomes.toString());
        answer(activity, false, CAMERA);
        // The retry sends a new request, which the second answer must reach. That answer is
        // reported under the same code 9.
        request.retry();
        answer(activity, true, CAMERA);
        assertEquals("[denied 9, granted 9]", outcomes.toString());
        assertNull(activity.getFragmentManager().findFragmentByTag(PermissionHelper.FRAGMENT_TAG));
    }
}
