/*
 * Checks that BitmapSaver.saveWithPermission writes the bitmap only after the storage permission
 * is granted. Each permission request is answered through PermissionRequestTest.answer.
 */
package com.game.sdk.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;

import com.zenberix.request.PermissionRequestTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class BitmapSaverTest {

    @Test
    public void writesTheFileOnlyOnceStorageIsGranted() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        File denied = new File(activity.getCacheDir(), "shots/denied.png");
        File granted = new File(activity.getCacheDir(), "shots/granted.jpg");

        // The denied save must leave no file. The granted save must write a non-empty file. Both
        // targets are in a shots folder under the cache directory.
        BitmapSaver.saveWithPermission(activity, bitmap, denied.getPath());
        PermissionRequestTest.answer(activity, false, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertFalse(denied.exists());

        BitmapSaver.saveWithPermission(activity, bitmap, granted.getPath());
        PermissionRequestTest.answer(activity, true, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertTrue(granted.length() > 0);
    }
}
