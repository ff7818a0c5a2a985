/*
 * Wallet page that sends taps on its entries to one shared click listener and shows the account's
 * balance and coupon count. Each tappable row carries a distinct integer tag, which is the only
 * thing that tells the listener which row was pressed. The balance is fetched asynchronously
 * through AccountManager.getLdBitNum and written into ldBit_number by the ldBitListener field.
 * The coupon count is pushed in from outside through setCouponsNumber.
 */
package com.ld.sdk.account.ui.accountview;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ld.sdk.AccountManager;
import com.ld.sdk.UserCenterPopupWindow;
import com.ld.sdk.account.listener.LdBitListener;
import com.ld.sdk.common.util.ResourceUtil;

public class MoneyBagView extends BaseAccountView {

    TextView ldBit_number;
    private TextView coupons_number_tv;

    /**
     * Field initializers run right after super(context) returns, so this listener is already set
     * when the constructor's initView reaches updateData. The entry is written as a String
     * whatever code arrives with it.
     */
    private LdBitListener ldBitListener = new LdBitListener() {
        @Override
        public void onLdBitCallback(int code, Object entry) {
            ldBit_number.setText((String) entry);
        }
    };

    public MoneyBagView(Activity context, OnClickListener clickListener) {
        super(context);
        initView(context, clickListener);
    }

    @Override
    public String getTitle() {
        return "钱包";
    }

    public void initView(Activity context, final OnClickListener clickListener) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(getResources().getIdentifier("ld_money_bag_layout", "layout", context.getPackageName()), this);

        View ldbit_charge_layout = view.findViewById(getResources().getIdentifier("ldbit_charge_layout", "id", context.getPackageName()));
        // The tags used below must stay distinct, because all of these rows share clickListener.
        ldbit_charge_layout.setTag(UserCenterPopupWindow.OPERATE_JUMP_LDBIT_CHARGE);
        ldbit_charge_layout.setOnClickListener(clickListener);

        View vipLayout = view.findViewById(getResources().getIdentifier("vip_layout", "id", context.getPackageName()));
        vipLayout.setTag(UserCenterPopupWindow.OPERATE_JUMP_VIP_PAGE);
        vipLayout.setOnClickListener(clickListener);

        ldBit_number = (TextView) ResourceUtil.findView(context, "ldBit_number", view);
        ImageView ld_ldbit_deskripsi_icon = (ImageView) ResourceUtil.findView(context, "ld_ldbit_deskripsi_icon", view);

        // The info icon is handled here rather than through clickListener, and opens
        // AccountManager's tips for this activity.
        ld_ldbit_deskripsi_icon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AccountManager.getInstance().showTips(context);
            }
        });

        View coupons_layout = view.findViewById(getResources().getIdentifier("coupons_layout", "id", context.getPackageName()));
        coupons_layout.setTag(UserCenterPopupWindow.OPERATE_JUMP_ACCOUNT_COUPONS);
        coupons_layout.setOnClickListener(clickListener);

        View charge_record_layout = view.findViewById(getResources().getIdentifier("charge_record_layout", "id", context.getPackageName()));
        charge_record_layout.setTag(UserCenterPopupWindow.OPERATE_JUMP_ACCOUNT_ORDER);
        charge_record_layout.setOnClickListener(clickListener);

        View ldbit_details_layout = view.findViewById(getResources().getIdentifier("ldbit_details_layout", "id", context.getPackageName()));
        ldbit_details_layout.setTag(UserCenterPopupWindow.OPERATE_JUMP_LDBIT_DETAILS);
        ldbit_details_layout.setOnClickListener(clickListener);

        coupons_number_tv = (TextView) ResourceUtil.findView(context, "coupons_number_tv", view);

        updateData();
    }

    @Override
    public void resetView() {

    }

    public void setCouponsNumber(int number){
        // Zero leaves the current text untouched; for example, 3 becomes "3 张".
        if(number != 0)
            coupons_number_tv.setText(number+" 张");
    }

    /**
     * Public so the owner can refresh the balance later; each call sends a new request.
     */
    public void updateData() {
        AccountManager.getInstance().getLdBitNum(ldBitListener);
    }
}
