/*
 * The SDK contract offered to games: init, login, user data, role report, payment, exit,
 * float ball and real-name verification. SdkApiImpl implements it and LdSdkManger fronts it.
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
 * Results come back through callback interfaces rather than return values; only getUserInfo,
 * getAppSecret, isInit and isLogin answer directly.
 */
public interface ISdkApi {
    void DoRelease(Context ctx);

    void closeDialog();

    /**
     * EntryListener, which belongs to SdkApiImpl, skips a null EntryCallback, so listener may be
     * null.
     */
    void enterGame(Context context, LdGameInfo gameInfo, EntryCallback listener);

    void exitGame(Context context, LdGameInfo gameInfo);

    LdUserInfo getUserInfo();

    String getAppSecret();

    /**
     * GameActivity takes LdInfo.appSecret from its launch intent, and its InitCallBack receives a
     * code and a description.
     */
    void init(Activity activity, LdInfo ldInfo, InitCallBack listener);

    boolean isInit();

    boolean isLogin();

    void loginSilence(Activity activity, LoginCallBack listener);

    void setDebuggable(boolean open);

    void showBindPhone();

    /**
     * GameActivity's PayCallback receives a code, uid, order number, timestamp and description.
     */
    void showChargeView(Activity activity, LdPayInfo payInfo, PayCallback listener);

    void showExitView(Activity activity, ExitCallBack listener);

    void showFloatWindow(Activity activity, boolean display);

    /**
     * GameActivity's LoginCallBack receives a code, uid, timestamp, sign and description.
     */
    void showLoginView(Activity activity, boolean autoLogin, LoginCallBack listener);

    void showReLoginView(Activity activity, LoginCallBack listener);

    /**
     * The three overloads differ in whether they take an Activity and a dismiss flag.
     */
    void showVerifyDialog(Activity activity, boolean dismiss, VerifyIdCardListener l);

    void showVerifyDialog(VerifyIdCardListener l);

    void showVerifyDialog(VerifyIdCardListener l, boolean dismiss);
}
