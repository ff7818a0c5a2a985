/*
 * Stands in for the image compressor ImageUploader calls (builder with load/ignoreBy/setTargetDir/
 * filter/setCompressListener/launch). It does not recompress: launch hands the original file back on
 * the main thread, or reports an error when the file is missing, so size limits, target dir and
 * filter change nothing here.
 */
package com.ld.sdk.account.imagecompress;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileNotFoundException;

public class Luban {
    private String path;
    private OnCompressListener listener;

    public static Luban with(Context context) {
        return new Luban();
    }

    public Luban load(String path) {
        this.path = path;
        return this;
    }

    public Luban ignoreBy(int sizeKb) {
        return this;
    }

    public Luban setTargetDir(String targetDir) {
        return this;
    }

    public Luban filter(CompressionPredicate predicate) {
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        this.listener = listener;
        return this;
    }

    public void launch() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart();
                File file = new File(path);
                if (file.isFile()) {
                    listener.onSuccess(file);
                } else {
                    listener.onError(new FileNotFoundException(path));
                }
            }
        });
    }
}
