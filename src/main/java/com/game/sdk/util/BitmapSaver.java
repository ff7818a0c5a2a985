/*
 * Saves a bitmap to a file path: saveWithPermission first asks for storage permission and writes
 * the file only once it is granted (through BitmapSaver$1); save writes it at once, as PNG for a
 * ".png" path and as JPEG otherwise. No anonymous classes here: javac would name the first one
 * BitmapSaver$1.
 */
package com.game.sdk.util;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;

import com.game.sdk.log.GameLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class BitmapSaver {

    public static void saveWithPermission(Activity activity, Bitmap bitmap, String path) {
        PermissionUtils.request(activity, new BitmapSaver$1(bitmap, path), Manifest.permission.WRITE_EXTERNAL_STORAGE);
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
}
