/*
 * Follows the usual Android Binder stub-and-proxy layout: a_2 is the Binder side that receives
 * transactions in onTransact, and a_3 is a proxy holding a remote IBinder that exposes one boolean
 * and four String queries; all method bodies are native.
 */
package com.teltario.msa.a;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public interface a extends IInterface {

    abstract class a_2 extends Binder implements a {
        public static native a a(IBinder binder);

        @Override
        public native boolean onTransact(int code, Parcel data, Parcel reply, int flags);

        public static class a_3 implements a {
            public IBinder a;

            public a_3(IBinder binder) {
                this.a = binder;
            }

            public native boolean a();

            public native String b();

            public native String c();

            public native String d();

            public native String e();

            @Override
            public native IBinder asBinder();
        }
    }
}
