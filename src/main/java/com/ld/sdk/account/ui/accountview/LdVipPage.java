/*
 * VIP page of the user-center panel: a WebView showing the account's VIP text from
 * AccountApiImpl.getVipInfo; isWebBack lets the panel's back step back inside the web page first.
 */
package com.ld.sdk.account.ui.accountview;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import com.ld.sdk.account.AccountApiImpl;
import com.ld.sdk.account.listener.VipInfoListener;
import com.ld.sdk.common.util.ResourceUtil;

public class LdVipPage extends BaseAccountView {

    private final WebView webView;

    public LdVipPage(Activity context, OnClickListener clickListener) {
        super(context);
        View view = LayoutInflater.from(context).inflate(ResourceUtil.getResId(context, "layout", "ld_account_vip_layout"), this);
        webView = (WebView) ResourceUtil.findView(context, "vip_web", view);
    }

    @Override
    public String getTitle() {
        return "VIP特权";
    }

    @Override
    public void resetView() {
        AccountApiImpl.getInstance().getVipInfo(new VipInfoListener() {
            @Override
            public void callback(String vipInfo) {
                webView.loadDataWithBaseURL(null, TextUtils.htmlEncode(vipInfo), "text/html", "utf-8", null);
            }
        });
    }

    /**
     * True when the web page had a page to go back to and went back to it.
     */
    public boolean isWebBack() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }
}
