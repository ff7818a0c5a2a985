/*
 * Gift page of the user-center panel: one row per gift of the account data with its code once
 * claimed, or a receive button. A gift the server holds back for an SMS check (status 2) is
 * claimed through GiftVerifyDialog.
 */
package com.ld.sdk.account.ui.accountview;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ld.sdk.account.AccountApiImpl;
import com.ld.sdk.account.api.GiftConfirmCallback;
import com.ld.sdk.account.entry.account.AccountData;
import com.ld.sdk.account.entry.account.GiftBagItem;
import com.ld.sdk.account.listener.AccountListener;
import com.ld.sdk.account.listener.ReceiveGiftCallback;
import com.ld.sdk.account.ui.dialog.GiftVerifyDialog;
import com.ld.sdk.common.util.LdToastUitl;
import com.ld.sdk.common.util.ResourceUtil;

/**
 * A claim writes the gift code into the shared GiftBagItem and redraws only that row; the whole
 * list is rebuilt only when the page is shown again.
 */
public class GiftBagAccountView extends BaseAccountView {

    private final LinearLayout giftList;

    public GiftBagAccountView(Activity context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(ResourceUtil.getResId(context, "layout", "ld_account_gift_layout"), this);
        giftList = (LinearLayout) ResourceUtil.findView(context, "gift_list", view);
    }

    @Override
    public String getTitle() {
        return "礼包";
    }

    @Override
    public void resetView() {
        // The account data is queried again on every show; the false argument is passed as it
        // stands.
        AccountApiImpl.getInstance().queryAccountData(false, new AccountListener() {
            @Override
            public void callback(int code, String msg, AccountData data) {
                // The old rows are cleared only when code is 1000, which is also the only case
                // with non-null data; a failed query leaves the previous rows in place.
                if (code == 1000) {
                    giftList.removeAllViews();
                    // Rows follow the order of data.giftBagItemList, one per item.
                    for (GiftBagItem item : data.giftBagItemList) {
                        giftList.addView(giftRow(item));
                    }
                }
            }
        });
    }

    private View giftRow(final GiftBagItem item) {
        // The row is inflated with giftList as its layout parent but not attached; resetView adds
        // it.
        View row = LayoutInflater.from(getContext()).inflate(ResourceUtil.getResId(getContext(), "layout", "ld_account_gift_item"), giftList, false);
        ((TextView) ResourceUtil.findView(getContext(), "gift_name", row)).setText(item.name);
        ((TextView) ResourceUtil.findView(getContext(), "gift_desc", row)).setText(item.desc);
        // number and receive are final so the claim callbacks below can redraw this row after a
        // reply.
        final TextView number = (TextView) ResourceUtil.findView(getContext(), "gift_number", row);
        final Button receive = (Button) ResourceUtil.findView(getContext(), "gift_receive", row);
        // The row starts in the state given by item.number, so a gift already claimed shows its
        // code and no button.
        showNumber(item, number, receive);
        receive.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The claim sends packageId, gameId and an empty third argument; the reply status
                // picks one of three paths below.
                AccountApiImpl.getInstance().receiveGift(item.packageId, item.gameId, "", new ReceiveGiftCallback() {
                    @Override
                    public void callback(int status, String msg, String data) {
                        // Status 1 means data holds the gift code. Storing it in item.number lets
                        // showNumber show the code and hide the button.
                        if (status == 1) {
                            item.number = data;
                            showNumber(item, number, receive);
                        } else if (status == 2) {
                            new GiftVerifyDialog(getContext()).showGiftVerify(item, new GiftConfirmCallback() {
                                @Override
                                public void callback(boolean success, int status, String msg, String giftCode) {
                                    if (success) {
                                        item.number = giftCode;
                                        showNumber(item, number, receive);
                                    }
                                }
                            });
                        } else {
                            // Any other status shows the server's message as a toast and leaves
                            // the row and item unchanged.
                            LdToastUitl.ToastMessage(getContext(), msg);
                        }
                    }
                });
            }
        });
        return row;
    }

    /**
     * A claimed gift shows its code in place of the receive button.
     */
    private static void showNumber(GiftBagItem item, TextView number, Button receive) {
        // A null or empty number counts as not claimed. Example: number "X1Y2" shows "礼包码：X1Y2"
        // with the button GONE, while null shows empty text with the button VISIBLE.
        boolean received = item.number != null && !item.number.equals("");
        number.setText(received ? "礼包码：" + item.number : "");
        receive.setVisibility(received ? GONE : VISIBLE);
    }
}
