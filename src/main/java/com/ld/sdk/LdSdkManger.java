/*
 * The game's entry to the SDK: a singleton that creates the one SdkApiImpl and hands every call
 * to it, adding the short forms games call (two-argument login view, float ball on/off, verifyIdCard).
 */
package com.ld.sdk;

import android.app.Activity;
import android.content.Context;

import com.ld.sdk.account.api.EntryCallback;
import com.ld.sdk.account.api.ExitCallBack;
import com.ld.sdk.account.api.InitCallBack;
import com.ld.sdk.account.api.LoginCallBack;
import com.ld.sdk.account.api.PayCallback;
import com.ld.sdk.account.api.VerifyIdCardListener;

/**
 * Every method hands its arguments straight to the api field and adds no checks, threading or
 * callback handling of its own, so what a call does with null arguments or when its listener fires
 * is decided entirely by SdkApiImpl.
 */
public class LdSdkManger implements ISdkApi {
    /**
     * Created lazily on the first getInstance call and never replaced or cleared afterwards.
     */
    private static LdSdkManger instance;
    /**
     * Built once for each manager, so all calls made through getInstance reach this single
     * SdkApiImpl and share whatever state it keeps.
     */
    private final SdkApiImpl api = new SdkApiImpl();

    /**
     * Synchronized so that two threads making the first call together cannot each build a manager,
     * and with it a second SdkApiImpl.
     */
    public static synchronized LdSdkManger getInstance() {
        if (instance == null) {
            instance = new LdSdkManger();
        }
        return instance;
    }

    /**
     * Short form of the three-argument showLoginView, with autoLogin fixed to false.
     */
    public void showLoginView(Activity activity, LoginCallBack listener) {
        api.showLoginView(activity, false, listener);
    }

    /**
     * Passes display true to showFloatWindow; hideFlowView below is the same call with false.
     */
    public void showFloatView(Activity activity) {
        api.showFloatWindow(activity, true);
    }

    public void hideFlowView(Activity activity) {
        api.showFloatWindow(activity, false);
    }

    /**
     * Same call as showVerifyDialog(VerifyIdCardListener); both reach the one-argument overload of
     * SdkApiImpl.
     */
    public void verifyIdCard(VerifyIdCardListener listener) {
        api.showVerifyDialog(listener);
    }

    @Override
    public void DoRelease(Context ctx) {
        // The Context goes through unchanged; this class keeps no resources of its own to release.
        api.DoRelease(ctx);
    }

    @Override
    public void closeDialog() {
        api.closeDialog();
    }

    @Override
    public void enterGame(Context context, LdGameInfo gameInfo, EntryCallback listener) {
        api.enterGame(context, gameInfo, listener);
    }

    @Override
    public void exitGame(Context context, LdGameInfo gameInfo) {
        api.exitGame(context, gameInfo);
    }

    @Override
    public LdUserInfo getUserInfo() {
        // Returns whatever SdkApiImpl returns, so any null while logged out comes from there and
        // is not replaced here.
        return api.getUserInfo();
    }

    @Override
    public String getAppSecret() {
        return api.getAppSecret();
    }

    @Override
    public void init(Activity activity, LdInfo ldInfo, InitCallBack listener) {
        // Nothing here stops a second init or checks isInit first; those rules, if any, are
        // SdkApiImpl's.
        api.init(activity, ldInfo, listener);
    }

    @Override
    public boolean isInit() {
        // Read straight from SdkApiImpl on each call, so the answer follows its current state.
        return api.isInit();
    }

    @Override
    public boolean isLogin() {
        return api.isLogin();
    }

    @Override
    public void loginSilence(Activity activity, LoginCallBack listener) {
        api.loginSilence(activity, listener);
    }

    @Override
    public void setDebuggable(boolean open) {
        api.setDebuggable(open);
    }

    @Override
    public void showBindPhone() {
        api.showBindPhone();
    }

    @Override
    public void showChargeView(Activity activity, LdPayInfo payInfo, PayCallback listener) {
        api.showChargeView(activity, payInfo, listener);
    }

    @Override
    public void showExitView(Activity activity, ExitCallBack listener) {
        api.showExitView(activity, listener);
    }

    @Override
    public void showFloatWindow(Activity activity, boolean display) {
        api.showFloatWindow(activity, display);
    }

    @Override
    public void showLoginView(Activity activity, boolean autoLogin, LoginCallBack listener) {
        api.showLoginView(activity, autoLogin, listener);
    }

    @Override
    public void showReLoginView(Activity activity, LoginCallBack listener) {
        api.showReLoginView(activity, listener);
    }

    @Override
    public void showVerifyDialog(Activity activity, boolean dismiss, VerifyIdCardListener l) {
        // Each of the three showVerifyDialog overloads goes to the SdkApiImpl overload with the
        // same parameter list, and the dismiss flag is passed on unchanged.
        api.showVerifyDialog(activity, dismiss, l);
    }

    @Override
    public void showVerifyDialog(VerifyIdCardListener l) {
        api.showVerifyDialog(l);
    }

    @Override
    public void showVerifyDialog(VerifyIdCardListener l, boolean dismiss) {
        api.showVerifyDialog(l, dismiss);
    }
}
