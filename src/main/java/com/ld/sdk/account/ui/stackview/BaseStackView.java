/*
 * Base for the stacked account screens: it holds the root view and shared helpers that turn login
 * outcomes into UI steps. To move between screens, it creates a throwaway View with a numeric tag,
 * attaches the host click listener and calls performClick, so the listener picks the next screen
 * from the tag. handleLoginResult is the main entry point for the login listeners. Its boolean
 * result tells the caller whether to fall back to switching accounts.
 */
package com.ld.sdk.account.ui.stackview;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.ld.sdk.AccountManager;
import com.ld.sdk.AccountUiHelper;
import com.ld.sdk.LoginActivity;
import com.ld.sdk.ReportManager;
import com.ld.sdk.account.entry.info.AccountInfo;
import com.ld.sdk.account.entry.info.Session;
import com.ld.sdk.account.report.RegInfo;
import com.ld.sdk.account.ui.dialog.AccountDialog;

public class BaseStackView {
    /**
     * Set by either constructor; subclasses look up their child views inside it.
     */
    public View rootView;

    public BaseStackView(Activity activity, String resName) {
        inflateLayout(activity, resName);
    }

    public BaseStackView(Context context) {
        rootView = new View(context);
    }

    private void inflateLayout(Activity context, String resName) {
        // The layout is found by name at runtime. A name missing from the package gives id 0, and
        // inflate then throws.
        rootView = LayoutInflater.from(context).inflate(context.getResources().getIdentifier(resName, "layout", context.getPackageName()), null);
    }

    protected void simulateClick(Context context, View.OnClickListener listener) {
        View view = new View(context);
        view.setTag(50);
        view.setOnClickListener(listener);
        view.performClick();
    }

    /**
     * After showing the error, returns false only for a code other than 1000. With code 1000, type
     * 1 shows an action and any other type fires tag 80.
     */
    protected boolean handleLoginFailure(Activity activity, int type, int code, String message, AccountInfo accountInfo, View.OnClickListener listener) {
        boolean result = true;
        if (code != 1000) {
            AccountUiHelper.showError(activity, message);
            result = false;
        } else if (type == 1) {
            AccountUiHelper.showAction(type, activity, message, listener);
        } else {
            View bindView = new View(activity);
            bindView.setTag(80);
            bindView.setOnClickListener(listener);
            bindView.performClick();
        }

        return result;
    }

    protected boolean handleLoginResult(Activity activity, int type, int code, String message, Session session, View.OnClickListener listener) {
        boolean result = true;
        // Codes 1001 to 1004 show an error and return false. Code 2 is passed to onLoginResult and
        // also returns false, so in both cases the caller switches accounts.
        if (code != 1001 && code != 1002 && code != 1003 && code != 1004) {
            if (code == 2) {
                AccountManager.getInstance().onLoginResult(code, message, session);
                result = false;
            } else {
                if (type == 2 || type == 1) {
                    session.hideBindPhone = 0;
                }

                if (code == 3005) {
                    simulateClick(activity, listener);
                } else if (code == 3004) {
                    // If the session has a mobile number, tag 60 is fired. Otherwise isVerifyPhone
                    // is set for BindPhoneView.updateState to read, and LoginActivity is started
                    // with 43, finishing the current one first.
                    if (session.mobile != null && !session.mobile.equals("")) {
                        simulateSecondaryClick(activity, listener);
                    } else {
                        if (activity instanceof LoginActivity) {
                                activity.finish();
                        }

                        session.isVerifyPhone = true;
                        LoginActivity.start(activity, 43);
                    }
                } else if (code == 3003) {
                    new AccountDialog(activity, type, 1, listener, null);
                } else {
                    AccountManager.getInstance().onLoginResult(code, message, session);
                    // A code not listed above that comes without a session (2002 before init) is
                    // a failure: it is shown as an error, as 1001 to 1004 are.
                    if (session == null) {
                        AccountUiHelper.showError(activity, message);
                        return false;
                    }
                    // A loginflag of "1" also reports a registration, labelled as phone
                    // registration for type 4 and account registration for any other type.
                    if (session.loginflag != null && session.loginflag.equals("1")) {
                        RegInfo regInfo = new RegInfo();
                        regInfo.account = session.realName;
                        regInfo.password = session.password;
                        regInfo.isSuccess = true;
                        regInfo.method = type == 4 ? "手机注册" : "账号注册";
                        ReportManager.getInstance().setRegisterInfo(regInfo);
                    }

                    AccountInfo accountInfo = new AccountInfo();
                    accountInfo.userName = session.userName;
                    accountInfo.password = session.password;

                    // Any code not matched above is passed to AccountManager first, and then the
                    // action UI is shown.
                    AccountUiHelper.showAction(type, activity, message, listener);
                }
            }
        } else {
            AccountUiHelper.showError(activity, message);
            result = false;
        }

        return result;
    }

    protected void simulateSecondaryClick(Context context, View.OnClickListener listener) {
        View view = new View(context);
        view.setTag(60);
        view.setOnClickListener(listener);
        view.performClick();
    }
}
