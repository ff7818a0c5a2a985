/*
 * Stands in for the union SDK's user result hub (a host that can't be had): turns the plug-in's
 * login, logout and role results into the init callback. On login the member id and token become
 * the UserToken as they are (a union SDK would swap them at its server).
 */
package com.zenrotor.huounion.sdk.user;

import com.zenrotor.huounion.sdk.HuoUnionSDK;
import com.zenrotor.huounion.sdk.domain.pojo.Mem;
import com.zenrotor.huounion.sdk.domain.pojo.UserToken;

public class HuoUnionUserFetcher {

    public static void accountSuccess(Mem mem) {
        UserToken token = new UserToken();
        token.cp_mem_id = mem.getSdkMemId();
        token.cp_user_token = mem.getSdkToken();
        HuoUnionSDK.getInstance().setUserToken(token);
        HuoUnionSDK.getInstance().getCallback().onLoginSuccess(token);
    }

    public static void accountResult(int code, String msg, boolean isSwitchAccount) {
        HuoUnionSDK.getInstance().getCallback().onLoginFail(code, msg);
    }

    public static void onLogoutFinished(int code) {
        HuoUnionSDK.getInstance().getCallback().onLogoutFinished(code);
    }

    public static void onSubmitRoleEventResult(int code, String msg) {
        HuoUnionSDK.getInstance().getCallback().submitRoleEventResult(code, msg);
    }
}
