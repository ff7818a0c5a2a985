/*
 * Hosts the login stack pages in a plain FrameLayout and is the click listener of every tag they
 * produce: it switches pages, drives BindPhoneView and runs third-party login through the helper
 * app, which InstallApkDialog offers when it is missing. Extra "pageId" picks the first page:
 * 41 update password, 42 bind phone, 43 verify phone after a login answered 3004, none login.
 */
package com.ld.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.ld.sdk.account.AccountApiImpl;
import com.ld.sdk.account.api.AccountFileSystem;
import com.ld.sdk.account.entry.info.AccountInfo;
import com.ld.sdk.account.entry.info.Session;
import com.ld.sdk.account.ui.dialog.InstallApkDialog;
import com.ld.sdk.account.ui.stackview.AccountLoginView;
import com.ld.sdk.account.ui.stackview.AccountRegisterView;
import com.ld.sdk.account.ui.stackview.AccountSelectView;
import com.ld.sdk.account.ui.stackview.BaseStackView;
import com.ld.sdk.account.ui.stackview.BindPhoneView;
import com.ld.sdk.account.ui.stackview.CodeLoginView;
import com.ld.sdk.account.ui.stackview.FindPasswordView;
import com.ld.sdk.account.ui.stackview.LoginCompleteView;
import com.ld.sdk.account.ui.stackview.PhoneRegisterView;
import com.ld.sdk.account.ui.stackview.UpdatePasswordView;
import com.ld.sdk.analytics.StatManager;
import com.ld.sdk.common.util.ResourceUtil;

public class LoginActivity extends Activity implements View.OnClickListener {
    /**
     * Package of the helper app (the cloud-phone app InstallApkDialog downloads) that performs
     * QQ and WeChat login and returns the login reply as the result extra "result".
     */
    static final String HELPER_PACKAGE = "com.xinghequan.app";
    private static final int REQUEST_THIRD_LOGIN = 9001;
    private FrameLayout content;
    private BaseStackView page;
    /**
     * What the pending third-party login hands to AccountManager.setLoginCallback.
     */
    private String thirdLoginType;
    private int thirdEventId;
    private AccountInfo thirdInfo;

    public static void start(Activity activity, int pageId) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("pageId", pageId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        content = new FrameLayout(this);
        setContentView(content);
        int pageId = getIntent().getIntExtra("pageId", 0);
        // As LoginCompleteView reads it; a logout turns autoLogin off, and then the account is picked again.
        Session session = AccountManager.getInstance().getCurSession() != null ? AccountManager.getInstance().getCurSession() : AccountFileSystem.getInstance().autoLoadUser(this);
        if (pageId == 41) {
            showPage(new UpdatePasswordView(this, this));
        } else if (pageId == 42) {
            showBindPhone(true, false, pageId);
        } else if (pageId == 43) {
            // BaseStackView set session.isVerifyPhone, so updateState gives the back area tag 70.
            showBindPhone(false, true, pageId);
        } else if (session != null && session.autoLogin == 1) {
            showPage(new LoginCompleteView(this, this));
        } else if (AccountFileSystem.getInstance().getUserAccountList(this).size() > 0) {
            showPage(new AccountSelectView(this, this));
        } else {
            showPage(new AccountLoginView(this, this));
        }
    }

    private void showPage(BaseStackView view) {
        page = view;
        content.removeAllViews();
        content.addView(view.rootView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    private void showBindPhone(boolean fromAccountPage, boolean requiredBinding, int sourceCode) {
        BindPhoneView view = new BindPhoneView(this, this);
        view.updateState(fromAccountPage, requiredBinding, sourceCode);
        showPage(view);
    }

    /**
     * Logs in again with the current session's account: after a registration (106) and after a
     * bind that a gated login asked for (5, 70, 80).
     */
    private void loginWithSession() {
        Session session = AccountManager.getInstance().getCurSession();
        AccountInfo info = new AccountInfo();
        info.userName = session.userName;
        info.password = session.password;
        info.loginInfo = session.loginInfo;
        info.isAutoLogin = true;
        AccountLoginView view = new AccountLoginView(this, this);
        showPage(view);
        view.login(info);
    }

    /**
     * Starts the helper app for a QQ (loginWay 3) or WeChat (4) login; loginType "auto_login"
     * replays the saved third-party session, whose own page counts the stat event.
     */
    private void thirdPartyLogin(int loginWay, String loginType) {
        String api = loginWay == 3 ? "qq" : "wx";
        Intent intent = getPackageManager().getLaunchIntentForPackage(HELPER_PACKAGE);
        if (intent == null) {
            new InstallApkDialog(this, ResourceUtil.getResId(this, "style", "ld_stack_dialog")).showInstallDialog(this, api, AccountApiImpl.getInstance().getInitResult().ldqdownloadlink_2);
            return;
        }
        thirdInfo = new AccountInfo();
        thirdInfo.loginWay = loginWay;
        thirdLoginType = loginType;
        if (loginType.equals("auto_login")) {
            thirdInfo.userName = AccountFileSystem.getInstance().autoLoadUser(this).userName;
        } else {
            thirdEventId = StatManager.getInstance().startEvent(loginWay == 3 ? "qq_login" : "wechat_login", loginWay == 3 ? "QQ登录" : "微信登录");
        }
        // The launcher intent asks for a new task, which would cancel the result at once.
        intent.setFlags(0);
        intent.putExtra("api", api);
        intent.putExtra("loginType", loginType);
        startActivityForResult(intent, REQUEST_THIRD_LOGIN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_THIRD_LOGIN) {
            AccountManager.getInstance().setLoginCallback(data == null ? null : data.getStringExtra("result"), thirdLoginType, thirdEventId, thirdInfo);
        }
    }

    @Override
    public void onClick(View v) {
        switch ((Integer) v.getTag()) {
            case 1:
                ((LoginCompleteView) page).switchAccount();
                break;
            case 107:
                showPage(new AccountSelectView(this, this));
                break;
            case 11:
                showPage(new AccountLoginView(this, this));
                break;
            case 110:
                showPage(new AccountRegisterView(this, this));
                break;
            case 111:
                showPage(new PhoneRegisterView(this, this));
                break;
            case 112:
                showPage(new CodeLoginView(this, this, null));
                break;
            case 113:
                showPage(new FindPasswordView(this, this));
                break;
            case 60:
                showPage(new CodeLoginView(this, this, AccountManager.getInstance().getCurSession()));
                break;
            case 50:
                showBindPhone(false, true, 50);
                break;
            case 12:
                ((BindPhoneView) page).sendVerifyCode(this);
                break;
            case 27:
                ((BindPhoneView) page).bindPhone();
                break;
            case 40:
                finish();
                break;
            case 5:
            case 70:
            case 80:
            case 106:
                loginWithSession();
                break;
            case 100:
                thirdPartyLogin(4, "wx");
                break;
            case 102:
                thirdPartyLogin(3, "qq");
                break;
            case 103:
                thirdPartyLogin(AccountFileSystem.getInstance().autoLoadUser(this).loginWay, "auto_login");
                break;
        }
    }
}
