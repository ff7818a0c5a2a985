/*
 * Stands in for the union SDK's pay plug-in interface (a host that can't be had): what the plug-in's
 * pay class (made with an Activity) does for the union SDK.
 */
package com.zenrotor.huounion.sdk.pay;

import com.zenrotor.huounion.sdk.domain.pojo.UserToken;

public interface IPay {
    boolean isSupportMethod(String method);

    void pay(PayInfoWrapper payInfo, UserToken userToken);
}
