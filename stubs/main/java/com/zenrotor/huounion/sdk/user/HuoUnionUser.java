/*
 * Stands in for the union SDK's user front (a host that can't be had): sends the float button and
 * the role to the plug-in's IUser, keeping the role as the current game role.
 */
package com.zenrotor.huounion.sdk.user;

import com.zenrotor.huounion.sdk.HuoUnionSDK;

public class HuoUnionUser {
    private static final HuoUnionUser instance = new HuoUnionUser();

    public static HuoUnionUser getInstance() {
        return instance;
    }

    public void showFloatButton() {
        HuoUnionSDK.getInstance().getUser().showFloatButton();
    }

    public void hideFloatButton() {
        HuoUnionSDK.getInstance().getUser().hideFloatButton();
    }

    public void submitRoleEvent(HuoUnionUserInfo info) {
        HuoUnionSDK.getInstance().setGameRole(info);
        HuoUnionSDK.getInstance().getUser().submitRoleEvent(info);
    }
}
