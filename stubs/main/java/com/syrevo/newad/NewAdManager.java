/*
 * Stand-in for the ad/attribution SDK's manager, which is outside this project: it registers
 * OaidListener with the identifier SDK stand-in and counts the uploadActive calls it is given.
 */
package com.syrevo.newad;

import android.content.Context;

import com.bun.supplier.IdentifierSdk;

public class NewAdManager {

    String mOaid;

    public int activeUploads;

    public void init(Context context) {
        IdentifierSdk.register(new OaidListener(this, context.getApplicationContext()));
    }

    public String getOaid() {
        return mOaid;
    }

    public void uploadActive(Context context) {
        activeUploads++;
    }
}
