/*
 * Starts SideLibrariesActivity under Robolectric and plays the user's and the device's part:
 * answers each permission prompt, then lets the identifier SDK stand-in report an OAID (and none).
 * Run with: mvn -q test -Dtest=SideLibrariesExample
 */
package com.ld.example.side;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.bun.supplier.IdentifierSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SideLibrariesExample {

    /**
     * Each test instance builds and sets up its own activity, so granted and denied permissions do
     * not carry over between tests.
     */
    private final SideLibrariesActivity activity = Robolectric.buildActivity(SideLibrariesActivity.class).setup().get();

    /** The user answers the permission dialog that the library's request opened. */
    private void userAnswers(boolean allow, String permission) {
        // The grant comes first so that PermissionUtils, which re-checks each permission when it
        // reports, sees it as granted. The request code is read from the activity that the library
        // started for a result, then fed back with the answer to the fragment registered under the
        // library's tag.
        if (allow) {
            shadowOf(activity.getApplication()).grantPermissions(permission);
        }
        int requestCode = shadowOf((Activity) activity).getNextStartedActivityForResult().requestCode;
        activity.getFragmentManager().findFragmentByTag("com.zenberix.request.PermissionFragment").onRequestPermissionsResult(
                requestCode, new String[]{permission}, new int[]{allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void run() {
        activity.askCamera(21);
        userAnswers(true, Manifest.permission.CAMERA);
        // CAMERA is taken back after request 21, so request 22 starts from a denied state and is
        // not already granted.
        shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        activity.askCamera(22);
        userAnswers(false, Manifest.permission.CAMERA);

        // A storage denial reaches SaveWhenGranted.onDenied, which only logs, so refused.png is
        // not written.
        File refused = new File(activity.getCacheDir(), "refused.png");
        activity.savePicture(refused.getPath());
        userAnswers(false, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        System.out.println("storage denied: file written " + refused.exists());
        // On a grant, BitmapSaver.save writes saved.png as PNG because the path ends in ".png".
        File saved = new File(activity.getCacheDir(), "saved.png");
        activity.savePicture(saved.getPath());
        userAnswers(true, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        System.out.println("storage granted: saved " + saved.length() + " bytes");

        activity.startAdManager();
        // report(null) plays a device with no identifier. The second report supplies one, and the
        // test then reads the oaid key of the P_F_NAD_C preferences and the manager's
        // activeUploads.
        IdentifierSdk.report(null);
        System.out.println("unsupported device: oaid \"" + activity.adManager.getOaid() + "\"");
        IdentifierSdk.report("7f3a91c2-5d4e-4b8a-9e61-0c2d8f1a3b57");
        System.out.println("stored oaid \"" + activity.getSharedPreferences("P_F_NAD_C", Context.MODE_PRIVATE).getString("oaid", "")
                + "\", uploads " + activity.adManager.activeUploads);
    }
}
