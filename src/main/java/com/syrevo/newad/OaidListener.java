/*
 * Handles the identifier-supplier callback by storing the OAID on the manager, or an empty string
 * when it is unsupported or missing. A non-empty value is saved through SpUtils under key "oaid",
 * and then the manager's active upload is started.
 */
package com.syrevo.newad;

import android.content.Context;
import android.text.TextUtils;

import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;
import com.syrevo.newad.util.Logger2;
import com.syrevo.newad.util.SpUtils;

final class OaidListener implements IIdentifierListener {
    final NewAdManager adManager;
    final Context appContext;

    OaidListener(NewAdManager manager, Context context){
        this.adManager = manager;
        this.appContext = context;
    }

    @Override
    public final void OnSupport(boolean isSupported, IdSupplier supplier) {
        if (isSupported&&supplier!=null){
            // A null OAID becomes "", so mOaid is never null after this callback.
            adManager.mOaid = supplier.getOAID()==null?"":supplier.getOAID();
        }else{
            adManager.mOaid = "";
        }
        Logger2.log("get oaid by idSupplier, oaid : " + adManager.mOaid);
        if (!TextUtils.isEmpty(adManager.mOaid)){
            SpUtils.putString(appContext, "P_F_NAD_C", "oaid", adManager.mOaid);
        }
        // Runs on every callback, even with an empty OAID, and only after mOaid has been assigned.
        adManager.uploadActive(appContext);
    }
}
