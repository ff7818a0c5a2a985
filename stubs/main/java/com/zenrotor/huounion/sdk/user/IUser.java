/*
 * Stands in for the union SDK's user plug-in interface (a host that can't be had): what the plug-in's
 * user class (made with an Activity) does for the union SDK.
 */
package com.zenrotor.huounion.sdk.user;

public interface IUser {
    void hideFloatButton();

    boolean isSupportMethod(String method);

    void login();

    void logout();

    void showAccountCenter();

    void showFloatButton();

    void submitRoleEvent(HuoUnionUserInfo gameRole);

    void switchLogin();
}
