/*
 * Saves a bitmap to a file path: saveWithPermission first asks for storage permission and writes
 * the file only once it is granted (through SaveWhenGranted); save writes it at once, as PNG for a
 * ".png" path and as JPEG otherwise.
 */
package com.game.sdk.util;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;

import com.game.sdk.log.GameLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public final class BitmapSaver {

    public static void saveWithPermission(Activity activity, Bitmap bitmap, String path) {
        PermissionUtils.request(activity, new SaveWhenGranted(bitmap, path), Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static boolean save(Bitmap bitmap, String path) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        Bitmap.CompressFormat format = path.toLowerCase().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(format, 100, out);
        } catch (IOException e) {
            GameLogger.e("save bitmap failed: " + e.getMessage());
            return false;
        }
    }

    /**
     * Permission callback that holds a bitmap and a target path until the request finishes: a grant
     * passes both to BitmapSaver.save, while a denial only logs an error and nothing is saved.
     */
    private static final class SaveWhenGranted
            implements PermissionUtils.ResultCallback {
        final  Bitmap bitmap;
        final  String path;

        SaveWhenGranted(Bitmap bitmap, String path) {
            this.bitmap = bitmap;
            this.path = path;
        }

        public void onGranted(List<String> granted) {
            BitmapSaver.save(this.bitmap, this.path);
        }

        public void onDenied(List<String> deniedForever, List<String> denied) {
            GameLogger.e("user Permission denied");
        }
    }
}
