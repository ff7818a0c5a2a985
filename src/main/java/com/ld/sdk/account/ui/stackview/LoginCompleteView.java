/*
 * Shows a waiting screen with the remembered username and, after two seconds, retries login with
 * the stored session. The constructor inflates the layout, binds the views and calls start.
 * start loads the session from AccountManager or from disk and posts AutoLoginRunnable. autoLogin
 * then chooses third-party, loginInfo or password login, or falls back to switchAccount. The
 * finished flag links these steps: switchAccount and cancelTimeout set it, so a later autoLogin
 * does nothing. Results come back through LoginCompleteLoginListener, which reads hostActivity,
 * loginRequestId and clickListener from this class.
 */
package com.ld.sdk.account.ui.stackview;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ld.sdk.AccountManager;
import com.ld.sdk.account.AccountApiImpl;
import com.ld.sdk.account.api.AccountFileSystem;
import com.ld.sdk.account.entry.info.AccountInfo;
import com.ld.sdk.account.entry.info.Session;
import com.ld.sdk.account.listener.LoginListener;
import com.ld.sdk.analytics.StatManager;
import com.ld.sdk.common.util.LdToastUitl;
import com.ld.sdk.common.util.ResourceUtil;
import com.ld.sdk.common.util.StatisticsUtil;

public class LoginCompleteView extends BaseStackView {
    private Session session;
    private TextView usernameView;
    /**
     * While true, autoLogin returns at once; start sets it from its argument.
     */
    private boolean finished;
    private boolean isThirdPartyLogin;
    private Runnable timeoutTask;

    private LoginListener loginListener = new LoginCompleteLoginListener(this);
    Activity hostActivity;
    int loginRequestId;
    View.OnClickListener clickListener;
    private Activity activity;
    public LoginCompleteView(Activity hostActivity, View.OnClickListener listener) {
        super(hostActivity, "ld_login_complete");
        this.clickListener = listener;
        this.hostActivity = hostActivity;
        bindViews(hostActivity, listener);
        // finished still has its default false here, so construction always arms the delayed
        // auto-login.
        start(finished);

    }

    private void bindViews(Activity activity, View.OnClickListener listener) {
        this.activity = activity;
        this.usernameView = (TextView) rootView.findViewById(ResourceUtil.getResourceId(activity, "id", "login_account_username"));
        ImageView img = (ImageView) rootView.findViewById(ResourceUtil.getResourceId(activity, "id", "loading_img"));
        // The layout must give loading_img an AnimationDrawable or this cast throws; it is started
        // so the image animates while waiting.
        AnimationDrawable drawable = (AnimationDrawable) img.getDrawable();
        drawable.start();

        TextView switchButton = (TextView) rootView.findViewById(ResourceUtil.getResourceId(activity, "id", "login_change_account"));
        switchButton.setTag(1);
        switchButton.setOnClickListener(listener);

    }

    public void autoLogin(){
        if (!this.finished) {
            AccountInfo info = new AccountInfo();
            info.userName = this.session.userName;
            info.password = this.session.password;
            info.loginWay = this.session.loginWay;
            info.loginInfo = this.session.loginInfo;
            info.isAutoLogin = true;
            // loginWay 3 and 4 count as third-party; the same values select the qq_login and
            // wechat_login stat events below.
            this.isThirdPartyLogin = this.session.loginWay == 3 || this.session.loginWay == 4;
            ///开始登录请求统计
            if(session.loginWay == 3){
                loginRequestId = StatManager.getInstance().startEvent("qq_login", "QQ登录");
            }else if(session.loginWay == 4){
                loginRequestId = StatManager.getInstance().startEvent("wechat_login", "微信登录");
            }else if(session.loginWay == 2){
                loginRequestId = StatManager.getInstance().startEvent("phone_login", "手机登录");
            }else{
                loginRequestId = StatManager.getInstance().startEvent("account_login", "账号登录");
            }
            // Third-party login is not called directly. A synthetic click with tag 103 goes to the
            // host listener, and this view's listener is registered to receive the result.
            if (this.isThirdPartyLogin) {
                View view = new View(this.activity);
                view.setTag(103);
                view.setOnClickListener(this.clickListener);
                view.performClick();
                AccountManager.getInstance().setSecondLoginListener(this.loginListener);
            } else if (info.loginInfo != null && !info.loginInfo.equals("")) {
                AccountManager.getInstance().login(this.hostActivity, info, this.loginListener);
            } else if (info.password != null && info.password.length() <= 20) {
                AccountManager.getInstance().login(this.hostActivity, info, this.loginListener);
            } else {
                LdToastUitl.ToastMessage(activity, "自动登录失效，请重新输入密码");
                this.switchAccount();
            }
        }
    }


    public void start(boolean finished) {
        // Passing true stops the pending autoLogin from doing anything.
        this.finished = finished;
        ///loginLoading页面展示统计
        StatisticsUtil.record(1001, 1);
        // The in-memory session is preferred, and autoLoadUser from disk is the fallback.
        this.session = AccountManager.getInstance().getCurSession();
        if (this.session == null) {
            this.session = AccountFileSystem.getInstance().autoLoadUser(this.hostActivity);
        }

        if (this.session != null && this.session.userName != null) {
            this.usernameView.setText(this.session.userName);
            this.timeoutTask = new AutoLoginRunnable(this);
            // The runnable is kept in a field so cancelTimeout can remove it before the 2000 ms
            // pass.
            this.rootView.postDelayed(this.timeoutTask, 2000L);
        } else {
            LdToastUitl.ToastMessage(this.hostActivity, "自动登录出现错误，请手动登录");
            this.switchAccount();
        }

    }

    public void switchAccount() {
        this.finished = true;
        // Before data is cleared, the auto-loaded user gets isLogin set to false.
        if (AccountFileSystem.getInstance().autoLoadUser(hostActivity) != null) {
            AccountFileSystem.getInstance().autoLoadUser(hostActivity).isLogin = false;
        }
        AccountApiImpl.getInstance().clearData();
        View view = new View(this.hostActivity);
        // Tag 107 is sent when saved accounts exist and tag 11 when the list is empty, so the host
        // listener can pick the next screen.
        if (AccountFileSystem.getInstance().getUserAccountList(this.hostActivity).size() > 0) {
            view.setTag(107);
        } else {
            view.setTag(11);
        }

        view.setOnClickListener(this.clickListener);
        view.performClick();
    }

    public void cancelTimeout() {
        // finished is set as well, so autoLogin stays inert even if it is reached some other way
        // after the task is removed.
        this.finished = true;
        this.rootView.removeCallbacks(this.timeoutTask);
    }
}
