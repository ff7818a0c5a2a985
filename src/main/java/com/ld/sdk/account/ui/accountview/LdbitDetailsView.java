/*
 * Shows a list of detail records fetched from AccountApiImpl.getActiveDetails. The layout and
 * LdbitDetailsAdapter are created on the first initView call. Every later initView call, including
 * each one from resetView, sends a new request, and a successful result replaces the adapter's
 * whole list.
 */
package com.ld.sdk.account.ui.accountview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.ld.sdk.account.AccountApiImpl;
import com.ld.sdk.account.entry.info.DetailsInfo;
import com.ld.sdk.account.listener.ILoginCallback;
import com.ld.sdk.account.listener.PayResultCallback;

import java.util.List;

public class LdbitDetailsView extends BaseAccountView {

    private ListView recyclerView;
    ImageView bkEmptyView;
    LdbitDetailsAdapter adapter;
    /**
     * Kept from the constructor so resetView can run initView later. The constructor itself
     * inflates nothing, so this view stays empty until initView or resetView is called.
     */
    Context mContext;

    public LdbitDetailsView(Context context, OnClickListener clickListener) {
        super(context);
        mContext = context;
    }

    @Override
    public String getTitle() {
        return "充值记录";
    }

    public void initView(Context context) {
        // recyclerView doubles as the already-built flag, so inflation happens only once; later
        // calls skip straight to the fetch and reuse the same adapter.
        if(recyclerView == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            View view = layoutInflater.inflate(getResources().getIdentifier("ld_account_order", "layout", context.getPackageName()), this);
            bkEmptyView = view.findViewById(getResources().getIdentifier("bkEmptyView", "id", context.getPackageName()));
            recyclerView = view.findViewById(getResources().getIdentifier("recyclerView", "id", context.getPackageName()));
            adapter = new LdbitDetailsAdapter(this);
            recyclerView.setAdapter(adapter);
        }
        AccountApiImpl.getInstance().getActiveDetails(new PayResultCallback() {
            @Override
            @SuppressWarnings("unchecked")
            public void onPayResult(final int code, Object result) {
                // Any other code leaves the rows already shown untouched. On success the result is
                // cast, unchecked, to a List of DetailsInfo.
                if(code == ILoginCallback.CODE_SUCCEED){
                    adapter.updateData((List<DetailsInfo>) result);
                }
            }
        }, "2");
    }

    @Override
    public void resetView() {
        if(mContext != null)
            initView(mContext);
    }
}
