/*
 * Asks for an SMS verification code before claiming a gift bag, showing the phone number bound to
 * the current session. showGiftVerify must be called to build the view, store the gift ids and
 * show the dialog. The confirm button sends the typed code. The text below the title sends a fixed
 * code through the same receiveGift call. finishWithResult reports to the GiftConfirmCallback at
 * most once and then dismisses.
 */
package com.ld.sdk.account.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ld.sdk.AccountUiHelper;
import com.ld.sdk.account.AccountApiImpl;
import com.ld.sdk.account.api.GiftConfirmCallback;
import com.ld.sdk.account.entry.account.GiftBagItem;
import com.ld.sdk.common.util.LdToastUitl;
import com.ld.sdk.common.util.ResourceUtil;

public class GiftVerifyDialog extends Dialog implements View.OnClickListener {
    Context context;
    private View dialogView;
    private EditText codeEdit;
    private GiftConfirmCallback callback;
    /**
     * Copied from the gift item in showGiftVerify; receiveGift sends them, so showGiftVerify must
     * run first.
     */
    private String packageId, gameId;

    public GiftVerifyDialog(Context context) {
        super(context, ResourceUtil.getResId(context, "style", "kkk_gift_dialog"));
        this.context = context;
    }

    public void showGiftVerify(GiftBagItem giftBagItem, GiftConfirmCallback callback) {
        packageId = giftBagItem.packageId;
        gameId = giftBagItem.gameId;
        this.callback = callback;
        LayoutInflater inflater = LayoutInflater.from(context);
        dialogView = inflater.inflate(ResourceUtil.getResId(context, "layout", "ld_gift_verify_phone_dialog_layout"), null);
        Button cancelButton = (Button) ResourceUtil.findView(context, "tips_cancel_btn", dialogView);
        Button confirmButton = (Button) ResourceUtil.findView(context, "tips_confirm_btn", dialogView);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        TextView titleTv = (TextView) ResourceUtil.findView(context, "tips_title", dialogView);
        TextView tipsDescTv = (TextView) ResourceUtil.findView(context, "tips_desc", dialogView);
        TextView phoneDescTv = (TextView) ResourceUtil.findView(context, "phone_desc_tv", dialogView);
        titleTv.setText("该礼包需要验证手机短信");
        tipsDescTv.setText("获取验证码");
        // A current session must exist here, since its mobile field is read directly.
        phoneDescTv.setText("当前账号绑定的手机：" + AccountApiImpl.getInstance().getCurSession().mobile);
        tipsDescTv.setOnClickListener(this);
        codeEdit = (EditText) ResourceUtil.findView(context, "phone_verify_code_et", dialogView);
        // Touches outside the dialog do not close it, so the user leaves through the cancel button
        // or a result.
        setCanceledOnTouchOutside(false);
        setContentView(dialogView);
        show();
    }

    private void receiveGift(String giftCode) {
        // The code goes both to the API request and to the listener, so the listener has the code
        // to report back with the result.
        AccountApiImpl.getInstance().receiveGift(packageId, gameId, giftCode, new GiftReceiveListener(this, giftCode));
    }

    /**
     * Clearing the callback after the first call means a later cancel or a second response does
     * not report again, though dismiss still runs each time.
     */
    final void finishWithResult(boolean success, int status, String msg, String giftCode) {
        if (callback != null) {
            callback.callback(success, status, msg, giftCode);
            callback = null;
        }
        dismiss();
    }

    @Override
    public void dismiss() {
        // The view references are dropped after dismissal; showGiftVerify inflates fresh views, so
        // calling it again rebuilds the dialog.
        super.dismiss();
        dialogView = null;
        codeEdit = null;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ResourceUtil.getResId(context, "id", "tips_cancel_btn")) {
            // Cancel reports failure with status -1 and an empty message and code.
            finishWithResult(false, -1, "", "");

        } else if (view.getId() == ResourceUtil.getResId(context, "id", "tips_confirm_btn")) {
            String verifyCode = codeEdit.getText().toString();
            // An empty code is not sent; a toast asks for the code instead.
            if (!verifyCode.equals("")) {
                receiveGift(verifyCode);
            } else {
                LdToastUitl.ToastMessage(context, "验证码不能为空");
            }
        } else if (view.getId() == ResourceUtil.getResId(context, "id", "tips_desc")) {
            // The fixed code string is sent and the clicked text then gets a pressed style from
            // AccountUiHelper.
            receiveGift("ldmnq");
            AccountUiHelper.applyClickStyle((TextView) view);
        }
    }
}
