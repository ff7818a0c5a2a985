/*
 * Payment adapter for the merge SDK: every pay call goes unchanged to the WanKaSDK singleton,
 * which builds and submits the HuoUnion order, and init does nothing.
 */
package com.cyvatix.channel.wanka;

import android.app.Activity;

import com.cyvatix.mergeSdk.merge.IPay;
import com.cyvatix.mergeSdk.merge.param.PayParams;

public class WanKaPay implements IPay {
    private Activity context;

    public WanKaPay(Activity context) {
        this.context=context;
    }

    @Override
    public void init(Activity context) {

    }

    @Override
    public void pay(PayParams payInfo) {
        WanKaSDK.getInstance().pay(payInfo);
    }
}
