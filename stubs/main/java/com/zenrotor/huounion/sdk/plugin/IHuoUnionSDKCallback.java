/*
 * Stands in for the union SDK's host callback (a host that can't be had): the game side hands it to
 * HuoUnionHelper.init and hears every init, login, logout, pay, exit and role result through it.
 */
package com.zenrotor.huounion.sdk.plugin;

import com.zenrotor.huounion.sdk.domain.pojo.UserToken;

public interface IHuoUnionSDKCallback {
    void onInitResult(int code, String msg);

    void onLoginSuccess(UserToken userToken);

    void onLoginFail(int code, String msg);

    void onLogoutFinished(int code);

    void onPaySuccess();

    void onPayFail(int code, String msg);

    void onExitGameResult(int code);

    void submitRoleEventResult(int event, String errorMsg);
}
