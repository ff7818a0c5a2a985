/*
 * Permission callback that holds a bitmap and a target path until the request finishes: a grant
 * passes both to BitmapSaver.save, while a denial only logs an error and nothing is saved.
 */
package com.game.sdk.util;

import android.graphics.Bitmap;

import com.game.sdk.log.GameLogger;

import java.util.List;

final class BitmapSaver$1
        implements PermissionUtils.ResultCallback {
    final  Bitmap bitmap;
    final  String path;

    BitmapSaver$1(Bitmap bitmap, String path) {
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
