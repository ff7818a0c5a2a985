/*
 * Builds a modal tips dialog in its constructor with close, exit and download buttons. Each button
 * has its own listener class that cancels the dialog and then calls one of the callbacks held
 * here. Whether the init result carries an ad image decides what the download button does, because
 * TipsDownloadListener reads the button's text. Back presses and outside touches do not close it,
 * so a user must use one of its buttons.
 */
package com.ld.sdk.account.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.ld.sdk.account.AccountApiImpl;
import com.ld.sdk.account.api.result.InitResult;
import com.ld.sdk.common.util.ResourceUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

public class TipsDialog extends Dialog {
    /**
     * Package-private so the listener classes can read the callbacks; any of them may be null.
     */
    DownloadCallback downloadListener;
    ExitCallback exitListener;
    CloseCallback closeListener;

    public TipsDialog(Context context) {
        super(context, ResourceUtil.getResId(context, "style", "KKKDialog"));
        setCanceledOnTouchOutside(false);
        // Must come before setContentView, otherwise Android throws when the window feature is
        // requested.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(ResourceUtil.getResId(context, "layout", "ld_dialog_tips"), null);
        setContentView(view);

        // Looked up on the dialog's window rather than the inflated view; both reach the same tree
        // after setContentView.
        ImageView closeIV = (ImageView) findViewById(ResourceUtil.getResId(context, "id", "kkk_dialog_close"));
        ImageView adIV = (ImageView) view.findViewById(ResourceUtil.getResId(context, "id", "image_ad"));


        Button exitBtn = (Button) view.findViewById(ResourceUtil.getResId(context, "id", "exit"));
        Button downBtn = (Button) view.findViewById(ResourceUtil.getResId(context, "id", "download_app"));

        final InitResult initResult = AccountApiImpl.getInstance().getInitResult();
        // With an ad image URL the image is loaded and the button keeps its layout text. Otherwise
        // the text is replaced, so TipsDownloadListener treats a click as a close.
        if (initResult != null && initResult.ldqimgurl != null && !initResult.ldqimgurl.equals("")) {
            ImageLoader.getInstance().displayImage(initResult.ldqimgurl, adIV);
        } else {
            downBtn.setText("继续游戏");
        }

        closeIV.setOnClickListener(new TipsCloseListener(this));
        exitBtn.setOnClickListener(new TipsExitListener(this));
        downBtn.setOnClickListener(new TipsDownloadListener(this, downBtn, initResult, context));
    }

    public void setCloseListener(CloseCallback closeListener) {
        this.closeListener = closeListener;
    }

    public void setExitListener(ExitCallback exitListener) {
        this.exitListener = exitListener;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key keeps the dialog open; every other key goes to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
