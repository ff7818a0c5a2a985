/*
 * LD-bit top-up page: shows the user's VIP level and LD-bit balance, offers a few fixed amounts
 * (1 LD-bit costs 1 yuan) and pays the picked one through the pay screen as an LD-coin recharge,
 * then shows the pay result with its order id.
 */
package com.ld.sdk.account.ui.accountview;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ld.sdk.AccountManager;
import com.ld.sdk.account.listener.LdBitListener;
import com.ld.sdk.charge.PayApiImpl;
import com.ld.sdk.charge.entry.ChargeInfo;
import com.ld.sdk.charge.listener.PayListener;
import com.ld.sdk.common.util.ResourceUtil;

import java.util.Arrays;

public class LDBitChargeView extends BaseAccountView {

    private TextView balanceView;
    private TextView resultView;
    private RadioGroup amountGroup;

    private LdBitListener ldBitListener = new LdBitListener() {
        @Override
        public void onLdBitCallback(int code, Object entry) {
            balanceView.setText("雷币余额：" + entry);
        }
    };

    public LDBitChargeView(final Activity activity, String vipLevel) {
        super(activity);
        View view = LayoutInflater.from(activity).inflate(getResources().getIdentifier("ld_ldbit_charge_layout", "layout", activity.getPackageName()), this);
        ((TextView) ResourceUtil.findView(activity, "ldbit_vip_level", view)).setText("VIP" + vipLevel);
        balanceView = (TextView) ResourceUtil.findView(activity, "ldbit_balance", view);
        resultView = (TextView) ResourceUtil.findView(activity, "ldbit_charge_result", view);
        amountGroup = (RadioGroup) ResourceUtil.findView(activity, "ldbit_amounts", view);
        ResourceUtil.findView(activity, "ldbit_charge_btn", view).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                charge(activity);
            }
        });
    }

    @Override
    public String getTitle() {
        return "雷币充值";
    }

    @Override
    public void resetView() {

    }

    /**
     * Fetches the balance again; the panel calls it on every visit.
     */
    public void updateData() {
        AccountManager.getInstance().getLdBitNum(ldBitListener);
    }

    private void charge(Activity activity) {
        // Each amount choice's tag holds its LD-bits, for example "50" costs 5000 cents.
        String bits = (String) amountGroup.findViewById(amountGroup.getCheckedRadioButtonId()).getTag();
        ChargeInfo info = new ChargeInfo();
        info.orderId = "ldbit" + System.currentTimeMillis();
        info.amount = String.valueOf(Integer.parseInt(bits) * 100);
        info.productName = "雷币充值";
        // LD-bits can't buy LD-bits, so method 5 is left out.
        info.chargeList = Arrays.asList(1, 2, 3, 4);
        info.isLdCoinRecharge = "1";
        new PayApiImpl().showPay(activity, info, new PayListener() {
            @Override
            public void callback(int state, String desc, String amount, String orderId, String msg) {
                resultView.setText(desc + "：" + msg + "\n订单号：" + orderId);
                if (state == 0) {
                    updateData();
                }
            }
        });
    }
}
