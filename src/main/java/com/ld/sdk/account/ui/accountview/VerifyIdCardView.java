/*
 * Real-name verification form backed by the current session. If the session holds no real name,
 * the submit button sends the typed name and ID number through
 * AccountApiImpl.verifyIdCard and toasts the outcome. If a name is already recorded,
 * the stored name and card number are shown masked and read-only, and the button is hidden. With
 * no session at all, only an error toast is shown.
 */
package com.ld.sdk.account.ui.accountview;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ld.sdk.AccountManager;
import com.ld.sdk.account.AccountApiImpl;
import com.ld.sdk.account.entry.info.AccountInfo;
import com.ld.sdk.account.entry.info.Session;
import com.ld.sdk.account.listener.ILoginCallback;
import com.ld.sdk.account.listener.SampleCallback;
import com.ld.sdk.common.util.LdToastUitl;

import java.net.URLDecoder;

public class VerifyIdCardView extends BaseAccountView {

    EditText verify_name;
    EditText verify_id_card;

    public VerifyIdCardView(Context context, OnClickListener clickListener, boolean realNameAuthentication) {
        super(context);
        initView(context);
    }

    // Masks the characters of src in [start, end) with '*' and locks the field
    private void replaceSymbol(EditText editText, String src, int start, int end){
        // The stars are built to the length end - start and substituted for that substring; for
        // example, "ABC" with start 1 and end 3 becomes "A**". If the range is invalid, substring
        // throws and the catch shows src unmasked instead.
        try {
            StringBuilder replace = new StringBuilder();
            for(int i = start; i < end; i++)
                replace.append("*");
            String sub = src.substring(start, end);
            String masked = src.substring(0, start) + replace + src.substring(end);
            editText.setText(masked);
            editText.setTextColor(Color.parseColor("#a2a2a2"));
            editText.setCursorVisible(false);
            editText.setFocusable(false);
            editText.setFocusableInTouchMode(false);
        }catch (Exception e){
            editText.setText(src);
        }
    }

    @Override
    public String getTitle() {
        return "实名认证";
    }

    public void initView(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(getResources().getIdentifier("ld_account_verify_id_card", "layout", context.getPackageName()), this);
        verify_name = view.findViewById(getResources().getIdentifier("verify_name", "id", context.getPackageName()));
        verify_id_card = view.findViewById(getResources().getIdentifier("verify_id_card", "id", context.getPackageName()));
        Button submit_verify_btn = view.findViewById(getResources().getIdentifier("submit_verify_btn", "id", context.getPackageName()));
        Session curSession = AccountManager.getInstance().getCurSession();
        // An empty or missing realName counts as unverified. A null session falls into the same
        // branch and is split off just below.
        if(curSession == null || curSession.realName == null || curSession.realName.equals("")){
            if(curSession !=  null) {
                submit_verify_btn.setVisibility(VISIBLE);
                submit_verify_btn.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AccountInfo accountInfo = new AccountInfo();
                        accountInfo.realName = verify_name.getText().toString();
                        accountInfo.card = verify_id_card.getText().toString();
                        // The result only produces a toast; this view is not switched to the
                        // masked, read-only state here.
                        AccountApiImpl.getInstance().verifyIdCard(accountInfo, new SampleCallback() {
                            @Override
                            public void onResult(int statusCode, String result) {
                                super.onResult(statusCode, result);
                                if (statusCode == ILoginCallback.CODE_SUCCEED) {
                                    LdToastUitl.ToastMessage(context, "认证完成");
                                } else
                                    LdToastUitl.ToastMessage(context, "实名认证失败：" + result);
                            }
                        });
                    }
                });
            }else
                LdToastUitl.ToastMessage(context, "登录信息异常");
        } else {
            // The name is URL-decoded before masking and keeps only its first character. The card
            // number keeps its first 3 and last 4 characters: an 18-character number masks
            // positions 3 to 13, which is 11 stars.
            replaceSymbol(verify_name, URLDecoder.decode(curSession.realName), 1, URLDecoder.decode(curSession.realName).length());
            replaceSymbol(verify_id_card, curSession.cardId, 3, curSession.cardId.length() - 4);
            // Hiding the button keeps the form from being submitted again once a real name is on
            // record.
            submit_verify_btn.setVisibility(GONE);
        }
    }

    @Override
    public void resetView() {
    }
}
