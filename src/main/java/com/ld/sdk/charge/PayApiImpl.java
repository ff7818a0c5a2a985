/*
 * The pay screen: a dialog with the product name, the amount and one choice per method of the
 * order's chargeList. Pay sends the order with the picked method to the billing host and reports
 * its answer to the PayListener; closing the dialog reports a cancel.
 */
package com.ld.sdk.charge;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ld.sdk.account.AccountApiImpl;
import com.ld.sdk.account.api.ApiClient;
import com.ld.sdk.account.api.ResponseCallback;
import com.ld.sdk.account.api.result.CommonResult;
import com.ld.sdk.account.entry.info.Session;
import com.ld.sdk.charge.entry.ChargeInfo;
import com.ld.sdk.charge.listener.PayListener;
import com.ld.sdk.common.util.ResourceUtil;

public class PayApiImpl {

    public void showPay(final Activity activity, final ChargeInfo info, final PayListener listener) {
        final Dialog dialog = new Dialog(activity);
        View view = LayoutInflater.from(activity).inflate(ResourceUtil.getResId(activity, "layout", "ld_charge_pay_dialog"), null);
        ((TextView) ResourceUtil.findView(activity, "ld_pay_product", view)).setText(info.productName);
        // amount is in cents: "1990" shows as "¥19.90".
        ((TextView) ResourceUtil.findView(activity, "ld_pay_amount", view)).setText("¥" + String.format("%.2f", Float.parseFloat(info.amount) * 0.01f));
        final RadioGroup methods = (RadioGroup) ResourceUtil.findView(activity, "ld_pay_methods", view);
        // Each listed method's choice (id ld_pay_type<code>, hidden in the layout) is moved to the
        // end in list order and shown; the first one starts picked.
        for (Integer type : info.chargeList) {
            View method = ResourceUtil.findView(activity, "ld_pay_type" + type, view);
            methods.removeView(method);
            methods.addView(method);
            method.setVisibility(View.VISIBLE);
        }
        methods.check(ResourceUtil.getResId(activity, "id", "ld_pay_type" + info.chargeList.get(0)));

        ResourceUtil.findView(activity, "ld_pay_close", view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        // Only cancel (close control or back) reports here; the dismiss after pay does not.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                listener.callback(2, "取消支付", info.amount, info.orderId, "用户取消支付");
            }
        });
        ResourceUtil.findView(activity, "ld_pay_confirm", view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The choice's tag holds its method code.
                String payType = (String) methods.findViewById(methods.getCheckedRadioButtonId()).getTag();
                dialog.dismiss();
                Session session = AccountApiImpl.getInstance().getCurSession();
                ApiClient.getInstance(activity).createOrder(session.sessionId, session.sign, info.orderId, info.amount, info.productName,
                        payType, info.isLdCoinRecharge, new ResponseCallback() {
                    @Override
                    public void onResponse(String body) {
                        // Only status 1 means paid; an unpaid order, a refusal or no reply is a failure.
                        CommonResult result = CommonResult.parse(body, "order");
                        boolean paid = result.status == 1;
                        listener.callback(paid ? 0 : 1, paid ? "支付成功" : "支付失败", info.amount, info.orderId, result.msg);
                    }
                });
            }
        });
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
