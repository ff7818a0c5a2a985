/*
 * Stand-in for a vendor's device-identifier library (outside this project): created by the
 * vendor supplier, whose methods are native and cannot run here.
 */
package com.zui.opendeviceidlibrary;

import android.content.Context;

public class OpenDeviceId {

    public interface CallBack {
        void a(OpenDeviceId openDeviceId);
    }

    public OpenDeviceId(Context context, CallBack callBack) {
    }
}
