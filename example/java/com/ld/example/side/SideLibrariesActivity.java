/*
 * Example app screen for the side libraries: asks for a permission through PermissionRequest,
 * saves a bitmap through BitmapSaver once storage is granted, and starts the ad manager so that
 * the identifier SDK can report an OAID. Each outcome is printed.
 */
package com.ld.example.side;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;

import com.game.sdk.util.BitmapSaver;
import com.syrevo.newad.NewAdManager;
import com.zenberix.request.PermissionCallback;
import com.zenberix.request.PermissionRequest;

public class SideLibrariesActivity extends Activity implements PermissionCallback {

    final NewAdManager adManager = new NewAdManager();

    void askCamera(int requestCode) {
        PermissionRequest.create().setRequestCode(requestCode).setCallback(this)
                .requestPermissions(this, Manifest.permission.CAMERA);
    }

    void savePicture(String path) {
        BitmapSaver.saveWithPermission(this, Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888), path);
    }

    void startAdManager() {
        adManager.init(this);
    }

    @Override
    public void onPermissionsGranted(int requestCode) {
        System.out.println("permission granted, request code " + requestCode);
    }

    @Override
    public void onPermissionsDenied(int requestCode) {
        System.out.println("permission denied, request code " + requestCode);
    }
}
