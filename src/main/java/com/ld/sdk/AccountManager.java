/*
 * Fronts the account SDK as a lazily created singleton, handing each request to the AccountApiImpl
 * singleton and wrapping the caller's listener in a small adapter. The adapters write results back
 * into this object's package-private fields. Notice data, LDQ info and the LdBit listener list are
 * kept here that way, and secondary listeners are routed the same way. Login may first detour
 * through an image verification dialog. A parallel route, setLoginCallback, splits each result
 * between the primary loginListener and the secondLoginListener.
 */
package com.ld.sdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.ld.sdk.account.AccountApiImpl;
import com.ld.sdk.account.api.result.LDQInfoResult;
import com.ld.sdk.account.entry.VerifyCodeType;
import com.ld.sdk.account.entry.info.AccountInfo;
import com.ld.sdk.account.entry.info.AccountMsgInfo;
import com.ld.sdk.account.entry.info.InitInfo;
import com.ld.sdk.account.entry.info.NoticeInfo;
import com.ld.sdk.account.entry.info.Session;
import com.ld.sdk.account.entry.info.UserNoticeInfo;
import com.ld.sdk.account.listener.GameTaskListener;
import com.ld.sdk.account.listener.LDQInfoListener;
import com.ld.sdk.account.listener.LdBitListener;
import com.ld.sdk.account.listener.LoginListener;
import com.ld.sdk.account.listener.RequestListener;
import com.ld.sdk.account.ui.stackview.ImageVerifyDialog;
import com.ld.sdk.analytics.StatManager;
import com.ld.sdk.common.util.LdToastUitl;

import java.util.ArrayList;
import java.util.List;

public class AccountManager {
    private static AccountManager instance;

    /**
     * The instance is created on first call; synchronized keeps concurrent first calls from
     * building two managers.
     */
    public static synchronized AccountManager getInstance() {
        if (instance == null) {
            instance = new AccountManager();
        }
        return instance;
    }

    /**
     * Primary login listener: receives onLoginResult, and receives code 2 or 3 results from
     * LoginResultHandler as code 2.
     */
    LoginListener loginListener;
    /**
     * Cleared on every onLoginResult; otherwise it receives every setLoginCallback result that
     * LoginResultHandler does not divert to loginListener.
     */
    LoginListener secondLoginListener;
    Activity activity;
    /**
     * Changed only through setLoggedIn, never from the session, so it can disagree with
     * getCurSession().
     */
    private boolean loggedIn;
    /**
     * Written by NoticeStore or NoticeCallback after a login, together with userNoticeInfo and
     * accountMsgs; null until one of them runs.
     */
    NoticeInfo noticeInfo;
    UserNoticeInfo userNoticeInfo;
    List<AccountMsgInfo> accountMsgs;
    /**
     * Created on the first getLdBitNum call; entries are only added, so every registered listener
     * hears every later LdBit result.
     */
    List<LdBitListener> ldBitListeners;
    /**
     * Last LDQ result from the server, kept whatever its code; getLDQInfo only serves it from
     * cache when code is 1.
     */
    LDQInfoResult ldqInfoResult;
    List<String> userWhitelist;

    public Activity getActivity() {
        return activity;
    }


    public void reportFunnel(int path_id, int step, RequestListener listener) {
        AccountApiImpl.getInstance().onFunnel(path_id + "", step + "", listener);
    }

    /**
     * The second listener is dropped before the primary one is called, so a later setLoginCallback
     * result will not reach it unless it is set again.
     */
    public void onLoginResult(int code, String msg, Session session) {
        secondLoginListener = null;
        if (this.loginListener != null) loginListener.callback(code, msg, session);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * NoticeStore copies the notice data delivered with the login into this manager's fields.
     */
    final void doLogin(AccountInfo accountInfo, LoginListener loginListener){
        AccountApiImpl.getInstance().login(accountInfo,new LoginCallbackForwarder(this,loginListener),new NoticeStore(this));
    }

    public void login(Activity activity, AccountInfo accountInfo, LoginListener listener) {
        // a manual login asks for an image verification first when the init result requires it
        if (accountInfo.isAutoLogin
                || AccountApiImpl.getInstance().getInitResult() == null
                || AccountApiImpl.getInstance().getInitResult().verifyimg != 1) {
            doLogin(accountInfo,listener);
        } else {
            // The dialog's listener runs doLogin only when verification passes; on failure the
            // caller gets code 1001 and no session.
            new ImageVerifyDialog(activity, new VerifyResultListener(this,accountInfo,listener));
        }
    }

    public void register(Activity activity, AccountInfo accountInfo, RequestListener listener, int type, View.OnClickListener clickListener) {
        // The same callback object serves both registration kinds; any type other than 10 or 14
        // sends no request and never calls the listener.
        AccountLoginCallback callback = new AccountLoginCallback(this, accountInfo, listener, type, clickListener);
        // 10: account registration, 14: phone registration
        if (type == 10) {
            AccountApiImpl.getInstance().accountReg(accountInfo, callback);
        } else if (type == 14) {
            AccountApiImpl.getInstance().phoneReg(accountInfo, callback);
        }
    }

    public void init(Context context, InitInfo info, RequestListener listener) {
        // The caller's listener is wrapped before the init request is sent, so its result goes
        // through ForwardingRequestListener first.
        listener = new ForwardingRequestListener(this, listener);
        AccountApiImpl.getInstance().init(context, info, listener);
    }

    public void verifyLogin(AccountInfo accountInfo, LoginListener listener) {
        AccountApiImpl.getInstance().verifyLogin(accountInfo, listener, new NoticeCallbackAdapter(this));
    }

    public boolean isBaiduClosed() {
        return AccountApiImpl.getInstance().isCloseBaidu();
    }

    public void getGameTask(GameTaskListener listener) {
        AccountApiImpl.getInstance().getGameTask(listener);
    }

    public void getLDQInfo(LDQInfoListener listener) {
        // A cached result with code 1 is returned at once; otherwise, or when listener is null,
        // the version info is fetched again and LDQInfoCacheListener stores it before passing it
        // on.
        if (ldqInfoResult != null && ldqInfoResult.code == 1 && listener != null) {
            listener.callback(ldqInfoResult);
        } else
            AccountApiImpl.getInstance().getLDQVersionInfo(new LDQInfoCacheListener(this, listener));
    }


    public void getLdBitNum(LdBitListener listener) {
        if (ldBitListeners == null) ldBitListeners = new ArrayList<>();
        // contains() keeps the same listener from being notified twice, yet each call still sends
        // a fresh request whose result goes to all registered listeners.
        if (!ldBitListeners.contains(listener)) {
            ldBitListeners.add(listener);
        }
        AccountApiImpl.getInstance().getLdBitNum(new LdBitDispatcher(this));
    }

    public void setLoginListener(LoginListener listener) {
        this.loginListener = listener;
    }

    public void getGameTaskReward(RequestListener requestListener, String task_id) {
        AccountApiImpl.getInstance().getGameTaskReward(requestListener, task_id);
    }

    public void waitCode(String userName, VerifyCodeType verifyCodeType, RequestListener listener) {
        // The returned event id goes with the caller's listener into OperateReportListener, so the
        // statistics event is tied to this request.
        int eventId = StatManager.getInstance().startEvent("verify_code", "获取验证码");
        AccountApiImpl.getInstance().waitCode(userName, verifyCodeType, new OperateReportListener(this, eventId, listener));
    }

    public void setLoginCallback(String loginResult, String loginType, int eventId, AccountInfo accountInfo) {
        // The result is handled by LoginResultHandler, which uses loginType, accountInfo and
        // eventId to pick the listener and end the stat event; NoticeCallback stores the notice
        // data.
        AccountApiImpl.getInstance().setLoginResult(loginResult, accountInfo, new LoginResultHandler(this, loginType, accountInfo, eventId), new NoticeCallback(this));
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public void setSecondLoginListener(LoginListener loginListener) {
        this.secondLoginListener = loginListener;
    }

    public UserNoticeInfo getUserNoticeInfo() {
        return userNoticeInfo;
    }

    public List<AccountMsgInfo> getAccountMsgs() {
        return accountMsgs;
    }


    public Session getCurSession() {
        return AccountApiImpl.getInstance().getCurSession();
    }


    /**
     * Any exception while reading the session is printed and treated as not listed, so this
     * returns false rather than throwing.
     */
    public boolean isInUserWhitelist() {
        try {
            Session curSession = getCurSession();
            if (curSession != null && userWhitelist != null && userWhitelist.contains(curSession.userName)) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    public boolean isLoggedIn() {
        return loggedIn;
    }

    public boolean isRealNameMissing() {
        try {
            // With no current session the field access throws; the catch then returns false, so a
            // missing session counts as not missing a real name.
            String realName = AccountApiImpl.getInstance().getCurSession().realName;
            return realName == null || realName.equals("");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Explains LD-bits; the wallet page's info icon calls it.
     */
    public void showTips(Context context) {
        LdToastUitl.ToastMessage(context, "雷币是平台通用货币，可在游戏内充值时抵扣现金");
    }
}
