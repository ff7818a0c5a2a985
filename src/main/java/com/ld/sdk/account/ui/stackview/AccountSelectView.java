/*
 * Shows the saved accounts as a list and logs in with whichever one is tapped. The image and
 * switch views only carry numeric tags and pass their clicks to the host's listener. A row tap
 * goes through AccountItemClickListener into loginWithAccount, which shows a progress dialog,
 * starts a stats event and calls login. AccountSelectLoginListener receives the result and reads
 * progressDialog and loginRequestId from this view. initViews also registers that listener as the
 * second-login listener, so login results started elsewhere arrive here too.
 */
package com.ld.sdk.account.ui.stackview;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.ld.sdk.AccountManager;
import com.ld.sdk.account.AccountApiImpl;
import com.ld.sdk.account.adapter.AccountListAdapter;
import com.ld.sdk.account.api.AccountFileSystem;
import com.ld.sdk.account.entry.info.AccountInfo;
import com.ld.sdk.account.entry.info.PublicUserInfo;
import com.ld.sdk.account.listener.LoginListener;
import com.ld.sdk.analytics.StatManager;
import com.ld.sdk.common.util.LdDialogHelper;
import com.ld.sdk.common.util.ResourceUtil;

import java.util.List;

public class AccountSelectView extends BaseStackView {
    /**
     * Id returned by startEvent; the login listener passes it to endEvent to close the matching
     * event.
     */
    int loginRequestId;
    Dialog progressDialog;
    View.OnClickListener clickListener;
    Activity activity;

    /**
     * A single instance is used both for login and for setSecondLoginListener.
     */
    private LoginListener loginListener = new AccountSelectLoginListener(this);

    public AccountSelectView(Activity activity, View.OnClickListener listener) {
        super(activity, "ld_account_select_layout");
        this.activity = activity;
        this.clickListener = listener;
        initViews();

    }

    void loginWithAccount(Activity activity, PublicUserInfo userInfo) {
        AccountInfo info = new AccountInfo();
        info.userName = userInfo.username;
        info.password = userInfo.password;
        info.loginWay = userInfo.login_way;
        info.loginInfo = userInfo.login_info;
        info.isAutoLogin = true;
        // Kept in a field because the listener callback dismisses it, not this method.
        progressDialog = LdDialogHelper.showProgress(this.activity, "账号登录中", false);
        ///开始登录请求统计
        loginRequestId = StatManager.getInstance().startEvent("account_login", "账号登录");
        AccountManager.getInstance().login(activity, info, loginListener);

    }
    private void initViews(){
        List<PublicUserInfo> accountList = AccountFileSystem.getInstance().getUserAccountList(activity);
        AccountListAdapter adapter = new AccountListAdapter(activity, accountList);
        ListView listView = (ListView) ResourceUtil.findViewByName(activity, "account_listview", rootView);
        listView.setAdapter(adapter);
        // The listener gets the same list the adapter shows, so a row position indexes straight
        // into it.
        listView.setOnItemClickListener(new AccountItemClickListener(this, accountList));
        ImageView wx = (ImageView) ResourceUtil.findViewByName(activity, "wx_login", rootView);
        wx.setTag(100);
        wx.setOnClickListener(clickListener);
        ImageView qq = (ImageView) ResourceUtil.findViewByName(activity, "qq_login", rootView);
        qq.setTag(102);
        qq.setOnClickListener(clickListener);
        View switchView = ResourceUtil.findViewByName(activity, "switch_login", rootView);
        switchView.setTag(11);
        switchView.setOnClickListener(clickListener);
        AccountManager.getInstance().setSecondLoginListener(loginListener);
    }

    public void switchLogin() {
        // Account data is cleared first, then a synthetic click with the switch view's tag 11 lets
        // the host listener react as if switch had been tapped.
        AccountApiImpl.getInstance().clearData();
        View view = new View(activity);
        view.setTag(11);
        view.setOnClickListener(clickListener);
        view.performClick();
    }
}
