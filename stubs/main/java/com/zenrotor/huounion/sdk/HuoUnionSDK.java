/*
 * Stands in for the union SDK (a host that can't be had): holds its state, read by the plug-in and
 * the union classes: the config the host set, the current Activity, the init callback, the plug-in's
 * activity listener, its IUser and IPay, the login token and the last game role.
 */
package com.zenrotor.huounion.sdk;

import android.app.Activity;

import com.zenrotor.huounion.sdk.domain.pojo.UserToken;
import com.zenrotor.huounion.sdk.pay.IPay;
import com.zenrotor.huounion.sdk.plugin.IActivityListener;
import com.zenrotor.huounion.sdk.plugin.IHuoUnionSDKCallback;
import com.zenrotor.huounion.sdk.user.HuoUnionUserInfo;
import com.zenrotor.huounion.sdk.user.IUser;
import com.zenrotor.huounion.sdk.util.SDKParams;

import java.util.Properties;

public class HuoUnionSDK {
    private static final HuoUnionSDK instance = new HuoUnionSDK();

    SDKParams sdkParams;
    Activity context;
    IHuoUnionSDKCallback callback;
    IActivityListener activityListener;
    IUser user;
    IPay pay;
    private UserToken userToken;
    private HuoUnionUserInfo gameRole;

    public static HuoUnionSDK getInstance() {
        return instance;
    }

    /**
     * The union config, set by the host before HuoUnionApplication attaches and before init: the
     * plug-in classes (USER_CLASS, PAY_CLASS, APPLICATION_CLASS) and the game's params (GAME_ID,
     * CHANNEL_ID, SUN_CHANNEL_ID, appSecret).
     */
    public static void setConfig(Properties config) {
        instance.sdkParams = new SDKParams(config);
    }

    public Activity getContext() {
        return context;
    }

    public SDKParams getSDKParams() {
        return sdkParams;
    }

    public void setActivityListener(IActivityListener activityListener) {
        this.activityListener = activityListener;
    }

    public IHuoUnionSDKCallback getCallback() {
        return callback;
    }

    public IUser getUser() {
        return user;
    }

    public IPay getPay() {
        return pay;
    }

    public UserToken getUserToken() {
        return userToken;
    }

    public void setUserToken(UserToken userToken) {
        this.userToken = userToken;
    }

    public HuoUnionUserInfo getGameRole() {
        return gameRole;
    }

    public void setGameRole(HuoUnionUserInfo gameRole) {
        this.gameRole = gameRole;
    }
}
