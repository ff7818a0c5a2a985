/*
 * Implements the union user interface on top of HuoUnionLeidianSDK and LdSdkManger. Constructing
 * it starts the permission checks and channel init, and login is delegated to the shared instance.
 * Role submission passes the role, with the uid stored at login, to enterGame. Logout and account
 * switching only report a finished logout to the union SDK.
 */
package com.zenrotor.huounion.leidian;

import android.app.Activity;

import com.zenrotor.huounion.sdk.HuoUnionSDK;
import com.zenrotor.huounion.sdk.app.HuoUnionAppFetcher;
import com.zenrotor.huounion.sdk.user.HuoUnionUserFetcher;
import com.zenrotor.huounion.sdk.user.HuoUnionUserInfo;
import com.zenrotor.huounion.sdk.user.IUser;
import com.ld.sdk.LdGameInfo;
import com.ld.sdk.LdSdkManger;
import com.ld.sdk.account.api.EntryCallback;

public class UserImpl implements IUser {

    public UserImpl(Activity activity) {
        HuoUnionLeidianSDK.getInstance().sdkInitWrapper(activity);
    }

    @Override
    public void hideFloatButton() {
        Activity mainActivity = HuoUnionSDK.getInstance().getContext();
        // Float button calls are skipped silently when there is no current activity.
        if (mainActivity != null) {
            LdSdkManger.getInstance().hideFlowView(mainActivity);
        }
    }


    @Override
    public boolean isSupportMethod(String method) {
        return true;
    }

    @Override
    public void login() {
        HuoUnionLeidianSDK.getInstance().sdkLogin();
    }

    @Override
    public void logout() {
        // No channel call is made; the logout is reported finished with 0 at once.
        HuoUnionUserFetcher.onLogoutFinished(0);
    }

    @Override
    public void showAccountCenter() {

    }

    @Override
    public void showFloatButton() {
        Activity mainActivity = HuoUnionSDK.getInstance().getContext();
        if (mainActivity != null) {
            LdSdkManger.getInstance().showFloatView(mainActivity);
        }
    }

    @Override
    public void submitRoleEvent(HuoUnionUserInfo gameRole) {
        Activity mainActivity = HuoUnionSDK.getInstance().getContext();
        if (mainActivity == null) {
            HuoUnionAppFetcher.onResult(-1, "初始化失败");
            return;
        }

        LdGameInfo ldGameInfo = new LdGameInfo();
        // Empty if no login has succeeded yet.
        ldGameInfo.uid = HuoUnionLeidianSDK.getInstance().getUid();
        ldGameInfo.serverId = gameRole.getServerId();
        ldGameInfo.serverName = gameRole.getServerName();
        ldGameInfo.roleId = gameRole.getRoleId();
        ldGameInfo.roleName = gameRole.getRoleName();
        // Role type, money and party name are fixed values; only the level comes from the role,
        // turned into text.
        ldGameInfo.roleType = "未知";
        ldGameInfo.level = "" + gameRole.getRoleLevel();
        ldGameInfo.money = "0";
        ldGameInfo.partyName = "公会";

        LdSdkManger.getInstance().enterGame(mainActivity, ldGameInfo, new EntryCallback() {
            @Override
            public void callback(int code, String desc) {
                // Code 0 maps to 1 and anything else to -1, with the channel's description passed
                // through.
                if (code == 0) {
                    HuoUnionUserFetcher.onSubmitRoleEventResult(1, desc);
                } else {
                    HuoUnionUserFetcher.onSubmitRoleEventResult(-1, desc);
                }

            }
        });


    }

    @Override
    public void switchLogin() {
        // Behaves like logout: it reports a finished logout with 0 and opens no channel view.
        HuoUnionUserFetcher.onLogoutFinished(0);

    }

}
