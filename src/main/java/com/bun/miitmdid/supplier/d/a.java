/*
 * Adapts OpenDeviceId to the InnerIdSupplier interface; the ID getters, the support checks and
 * shutDown are native. The constructor keeps the SupplierListener and creates the OpenDeviceId
 * with this object as its callback, so OpenDeviceId reports back through the a(OpenDeviceId)
 * override.
 */
package com.bun.miitmdid.supplier.d;

import android.content.Context;

import com.bun.miitmdid.supplier.InnerIdSupplier;
import com.bun.miitmdid.utils.SupplierListener;
import com.zui.opendeviceidlibrary.OpenDeviceId;

public class a implements InnerIdSupplier, OpenDeviceId.CallBack {

    private SupplierListener b;
    private OpenDeviceId a;

    public a(Context appContext, SupplierListener listener) {
        this.b = listener;
         a = new OpenDeviceId(appContext,this);
    }

    @Override
    public native void shutDown();

    @Override
    public native String getOAID();

    @Override
    public native String getVAID();

    @Override
    public native String getAAID();
    @Override
    public native String getUDID();
    public native void a(SupplierListener listener);
    public native boolean b();
    @Override
    public native boolean isSupported();

    @Override
    public native void a(OpenDeviceId openDeviceId);
}
