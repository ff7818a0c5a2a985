/*
 * Screen for binding a phone number to the current session: the user enters a number, requests a
 * code and submits both. The buttons and the back area only carry tags for the host click
 * listener, which drives sendVerifyCode and bindPhone. Editor actions on both inputs go to
 * BindPhoneEditorListener. The session is read once when the views are bound, and both requests do
 * nothing if it was null then. updateState sets the description text and the back area's tag
 * according to where the screen was opened from.
 */
package com.ld.sdk.account.ui.stackview;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ld.sdk.AccountManager;
import com.ld.sdk.account.AccountApiImpl;
import com.ld.sdk.account.entry.VerifyCodeType;
import com.ld.sdk.account.entry.info.AccountInfo;
import com.ld.sdk.account.entry.info.Session;
import com.ld.sdk.common.util.LdDialogHelper;
import com.ld.sdk.common.util.ResourceUtil;

public class BindPhoneView extends BaseStackView {
    private Session session;
    private EditText phoneInput;
    private EditText codeInput;
    private TextView descView;
    private LinearLayout backLayout;
    Activity activity;
    boolean requiredBinding;
    TextView getCodeButton;
    int sourceCode;
    boolean fromAccountPage;
    View.OnClickListener clickListener;

    private TextView.OnEditorActionListener editorActionListener = new BindPhoneEditorListener(this);

    public BindPhoneView(Activity activity, View.OnClickListener listener) {
        super(activity, "ld_bind_phone");
        this.clickListener = listener;
        bindViews(activity, listener);
    }

    private void bindViews(Activity activity, View.OnClickListener listener) {
        this.activity = activity;
        // Read only here, so a session that AccountManager sets after construction leaves this
        // field null.
        this.session = AccountManager.getInstance().getCurSession();
        this.phoneInput = (EditText) this.rootView.findViewById(ResourceUtil.getResourceId(activity, "id", "bind_phone_number"));
        this.codeInput = (EditText) this.rootView.findViewById(ResourceUtil.getResourceId(activity, "id", "bind_phone_code"));
        Button bindPhoneButton = (Button) this.rootView.findViewById(ResourceUtil.getResourceId(activity, "id", "account_bind_phone"));
        this.getCodeButton = (TextView) this.rootView.findViewById(ResourceUtil.getResourceId(activity, "id", "bind_phone_get_code"));
        this.getCodeButton.setTag(12);
        this.getCodeButton.setOnClickListener(listener);
        this.descView = (TextView) this.rootView.findViewById(ResourceUtil.getResourceId(activity, "id", "bind_phone_desc"));
        bindPhoneButton.setTag(27);
        bindPhoneButton.setOnClickListener(listener);
        this.backLayout = (LinearLayout) this.rootView.findViewById(ResourceUtil.getResourceId(activity, "id", "account_back"));
        this.backLayout.setTag(5);
        this.backLayout.setOnClickListener(listener);
        this.phoneInput.setOnEditorActionListener(this.editorActionListener);
        this.codeInput.setOnEditorActionListener(this.editorActionListener);
    }
    public void bindPhone() {
        if (this.session != null) {
            AccountInfo info = new AccountInfo();
            info.phone = this.phoneInput.getText().toString();
            info.verifyCode = this.codeInput.getText().toString();
            Dialog dialog = LdDialogHelper.showProgress(this.activity, "绑定手机中", false);
            // The progress dialog is handed to BindPhoneCallback along with this view, and this
            // method does not dismiss it.
            AccountApiImpl.getInstance().bindPhone(info, new BindPhoneCallback(this, dialog));
        }

    }

    public void sendVerifyCode(Activity activity) {
        if (this.session != null) {
            Dialog dialog = LdDialogHelper.showProgress(activity, "", false);
            // The phone text is sent exactly as typed; this method does not check it.
            AccountManager.getInstance().waitCode(this.phoneInput.getText().toString(), VerifyCodeType.TYPE_BANG_PHONE_CODE, new BindPhoneCodeCallback(this, dialog, activity));
        }

    }

    public void updateState(boolean fromAccountPage, boolean requiredBinding, int sourceCode) {
        this.fromAccountPage = fromAccountPage;
        this.requiredBinding = requiredBinding;
        this.sourceCode = sourceCode;
        if (requiredBinding) {
            // The back area keeps its space but cannot be seen or tapped.
            this.backLayout.setVisibility(View.INVISIBLE);
            this.descView.setText("为了保护您的账号安全，请绑定手机");
        } else {
            this.backLayout.setVisibility(View.VISIBLE);
            this.descView.setText("绑定手机可以通过手机号登录及找回密码，账号安全性更高。");
        }

        // Back tag priority: source code 106 gives 80, then fromAccountPage gives 40, else 5. A
        // pending isVerifyPhone overrides all of these with 70.
        if (sourceCode == 106) {
            this.backLayout.setTag(80);
        } else if (this.fromAccountPage) {
            this.backLayout.setTag(40);
        } else {
            this.backLayout.setTag(5);
        }

        if (this.session != null && this.session.isVerifyPhone) {
            this.backLayout.setTag(70);
            // Reset after use, so the next updateState falls back to the normal tags.
            this.session.isVerifyPhone = false;
        }

    }
}
