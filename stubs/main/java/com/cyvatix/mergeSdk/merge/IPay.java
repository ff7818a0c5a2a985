/*
 * Stands in for the merge SDK's pay plug-in interface (the merge SDK is a host that can't be had
 * here): the calls it makes on a channel's pay adapter, which it creates by its (Activity) constructor.
 */
package com.cyvatix.mergeSdk.merge;

import android.app.Activity;

import com.cyvatix.mergeSdk.merge.param.PayParams;

public interface IPay {
    void init(Activity activity);

    void pay(PayParams params);
}
