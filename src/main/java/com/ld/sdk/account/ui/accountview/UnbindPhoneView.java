/*
 * Two-step phone screen. When the session has no phone it binds one; when a phone is bound it
 * first verifies the current number and then binds a new one. The mode flag isUnBandPhone and the
 * main button's label together hold the state: the label "下一步" while a phone is bound means step
 * one (the unbind path), and anything else means the bind path. getTitle recomputes the mode and
 * resets the fields, so it must be called after construction and before the user acts. Each
 * network call shows a progress dialog and handles its result on the UI thread through
 * runOnUiThread.
 */
package com.ld.sdk.account.ui.accountview;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ld.sdk.AccountManager;
import com.ld.sdk.AccountUiHelper;
import com.ld.sdk.account.AccountApiImpl;
import com.ld.sdk.account.entry.VerifyCodeType;
import com.ld.sdk.account.entry.info.AccountInfo;
import com.ld.sdk.account.entry.info.Session;
import com.ld.sdk.account.listener.ILoginCallback;
import com.ld.sdk.account.listener.LoginCallback;
import com.ld.sdk.common.util.LdDialogHelper;
import com.ld.sdk.common.util.LdTimeCounter;
import com.ld.sdk.common.util.LdToastUitl;
import com.ld.sdk.common.util.ResourceUtil;

public class UnbindPhoneView extends BaseAccountView {

    private EditText phoneNumber;
    private EditText code;
    TextView getCode;
    Button bindPhone;
    private TextView stepDesc;

    /**
     * Captured once in initView, so later session changes are not seen here.
     */
    private Session session;

    public UnbindPhoneView(final Activity context, OnClickListener listener) {
        super(context);
        initView(context, listener);
    }

    /**
     * False until getTitle runs, so before then both buttons take the plain bind path.
     */
    boolean isUnBandPhone = false;

    @Override
    public String getTitle() {
        // A phone counts as bound when the captured session has a non-null mobile; an empty string
        // still counts as bound.
        isUnBandPhone = session != null && session.mobile != null;
        // Resets to step one on every title request, which clears the code field and cancels any
        // running code timer.
        setEditText(true);
        return isUnBandPhone ? "换绑手机" : "绑定手机";
    }

    @Override
    public void resetView() {
    }

    private void initView(final Activity context, final OnClickListener listener){
        session = AccountManager.getInstance().getCurSession();
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(getResources().getIdentifier("ld_unbind_phone", "layout", context.getPackageName()), this);
        phoneNumber = view.findViewById(ResourceUtil.getResId(context, "id", "bind_phone_number"));
        code = view.findViewById(ResourceUtil.getResId(context, "id", "bind_phone_code"));
        bindPhone = view.findViewById(ResourceUtil.getResId(context, "id", "account_bind_phone"));
        stepDesc = view.findViewById(ResourceUtil.getResId(context, "id", "step_desc"));
        bindPhone.setText("下一步");
        // The main button dispatches on its current label, which setEditText keeps in step with
        // the screen's state.
        bindPhone.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isUnBandPhone && bindPhone.getText().toString().equals("下一步")){
                    unbindPhone(context, listener);
                }else
                    bingPhone(context, listener);
            }
        });
        // Prefills and locks the phone field with the session's number; setEditText later decides
        // whether it stays locked.
        if(session != null){
            phoneNumber.setText(session.mobile);
            phoneNumber.setEnabled(false);
        }
        getCode = view.findViewById(ResourceUtil.getResId(context, "id", "bind_phone_get_code"));
        getCode.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // In step one the code is requested for the bound number as an unbind code;
                // otherwise a bind code is requested for whatever number is typed.
                if(isUnBandPhone && bindPhone.getText().toString().equals("下一步")) {
                    unBindWaitCode(context);
                } else {
                    bindWaitCode(context);
                }
            }
        });
    }

    /**
     * With first_set true and a bound phone, this gives step one: the current number shown
     * read-only and the button labelled "下一步". Every other case gives step two: an empty, focused,
     * editable phone field and the button labelled "完成", which sends clicks to bingPhone. The code
     * field and the get-code button are reset in both cases.
     */
    final void setEditText(boolean first_set){
        stepDesc.setVisibility(isUnBandPhone ? View.VISIBLE : View.GONE);
        code.setText("");
        getCode.setText("获取验证码");
        getCode.setTextColor(Color.parseColor("#FFB31A"));
        AccountUiHelper.cancelCodeTimer();
        // Focus is switched off first and turned back on only in the step-two branch, so step one
        // leaves the field unfocusable.
        phoneNumber.setCursorVisible(false);
        phoneNumber.setFocusable(false);
        phoneNumber.setFocusableInTouchMode(false);
        if(isUnBandPhone && first_set) {
            phoneNumber.setEnabled(false);
            phoneNumber.setText(session.mobile);
            bindPhone.setText("下一步");
            stepDesc.setText("第一步: 验证手机");
        }else {
            phoneNumber.setEnabled(true);
            phoneNumber.setFocusable(true);
            phoneNumber.setCursorVisible(true);
            phoneNumber.setFocusableInTouchMode(true);
            phoneNumber.requestFocus();
            bindPhone.setText("完成");
            phoneNumber.setText("");
            phoneNumber.setHint(isUnBandPhone ? "请输入新手机号" : "请输入手机号");
            stepDesc.setText("第二步: 绑定新手机");
        }
    }

    public void bindWaitCode(final Activity context){
        final Dialog dialog_requst = LdDialogHelper.showProgress(context, "正在获取验证码", false);
        AccountManager.getInstance().waitCode(phoneNumber.getText().toString(), VerifyCodeType.TYPE_BANG_PHONE_CODE, new ILoginCallback() {
            @Override
            public void onResult(final int code, final String desc) {
                // The result is applied on the UI thread. If the activity is finishing, the
                // runnable returns before dismissing the dialog.
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(context.isFinishing())
                            return;
                        if(dialog_requst != null)
                            dialog_requst.dismiss();
                        if(code == ILoginCallback.CODE_SUCCEED) {
                            // Passes 60000 ms in total and a 1000 ms interval along with the
                            // get-code view, which is 60 one-second ticks.
                            new LdTimeCounter(60000, 1000, getCode).start();
                            LdToastUitl.ToastMessage(context, "验证码发送成功");
                        } else
                            LdToastUitl.ToastMessage(context, "绑定手机验证码失败："+desc);
                    }
                });
            }

            @Override
            public void onLdBitCallback(String desc) {
            }
        });
    }

    /**
     * Sends the typed phone and code to AccountApiImpl.bindPhone. On success the listener receives
     * a null view; on failure the toast shows the result followed by the code in full-width
     * parentheses, for example "msg（5）".
     */
    public void bingPhone(final Activity context, final OnClickListener listener){
        AccountInfo accountInfo = new AccountInfo();
        accountInfo.phone     = phoneNumber.getText().toString();
        accountInfo.verifyCode = code.getText().toString();
        final Dialog progressDialog = LdDialogHelper.showProgress(context, "绑定手机中...", false);
        AccountApiImpl.getInstance().bindPhone(accountInfo, new LoginCallback() {

            @Override
            public void onResult(final int statusCode, final String result) {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(context.isFinishing())
                            return;
                        if(progressDialog != null)
                            progressDialog.dismiss();
                        if(statusCode == ILoginCallback.CODE_SUCCEED){
                            LdToastUitl.ToastMessage(context, "绑定手机号成功");
                            listener.onClick(null);
                        } else {
                            LdToastUitl.ToastShortMessage(context, result + "（"+statusCode+"）");
                        }
                    }
                });
            }
        });
    }

    public void unBindWaitCode(final Activity context){
        final Dialog dialog_requst = LdDialogHelper.showProgress(context, "正在获取验证码", false);
        AccountManager.getInstance().waitCode(phoneNumber.getText().toString(), VerifyCodeType.TYPE_UNBIND_PHONE_CODE, new ILoginCallback() {
            @Override
            public void onResult(final int code, final String desc) {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(context.isFinishing())
                            return;
                        if(dialog_requst != null)
                            dialog_requst.dismiss();
                        if(code == ILoginCallback.CODE_SUCCEED) {
                            new LdTimeCounter(60000, 1000, getCode).start();
                            LdToastUitl.ToastMessage(context, "验证码发送成功");
                        } else
                            LdToastUitl.ToastMessage(context, "解绑手机验证码失败："+desc);
                    }
                });
            }

            @Override
            public void onLdBitCallback(String desc) {
            }
        });
    }

    /**
     * Reached only from step one. It sends the bound number and the typed code to
     * AccountApiImpl.unBindPhone and, on success, moves the screen to step two: the code field is
     * cleared and the main button is relabelled "完成", so the next main-button press goes to
     * bingPhone.
     */
    public void unbindPhone(final Activity context, final OnClickListener listener){
        AccountInfo accountInfo = new AccountInfo();
        accountInfo.phone = phoneNumber.getText().toString();
        accountInfo.verifyCode = code.getText().toString();
        final Dialog progressDialog = LdDialogHelper.showProgress(context, "正在解绑手机号...", false);
        AccountApiImpl.getInstance().unBindPhone(accountInfo, new LoginCallback() {
            @Override
            public void onResult(final int statusCode, final String result) {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(context.isFinishing())
                            return;
                        if(progressDialog != null)
                            progressDialog.dismiss();
                        if(statusCode == ILoginCallback.CODE_SUCCEED){
                            LdToastUitl.ToastMessage(context, "解绑成功");
                            setEditText(false);
                        } else {
                            LdToastUitl.ToastShortMessage(context, result + "（"+statusCode+"）");
                        }
                    }
                });
            }
        });
    }
}
