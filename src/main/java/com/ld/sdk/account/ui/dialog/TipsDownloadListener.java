/*
 * Handles the tips dialog's download button: it cancels the dialog, notifies the DownloadCallback
 * if one is set, and then branches on the button's current text.
 */
package com.ld.sdk.account.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.ld.sdk.account.api.result.InitResult;
import com.ld.sdk.common.util.LinkUtil;

class TipsDownloadListener implements View.OnClickListener{
    final TipsDialog dialog;
    final Button downBtn;
    final InitResult initResult;
    final Context context;

    TipsDownloadListener(TipsDialog dialog,Button downBtn,InitResult initResult,Context context) {
        this.dialog = dialog;
        this.downBtn=downBtn;
        this.initResult=initResult;
        this.context=context;

    }

    @Override
    public void onClick(View view) {
        if (dialog.isShowing()) {
            dialog.cancel();
        }
        if (dialog.downloadListener != null) {
            dialog.downloadListener.onDownload();
        }
        // Only the exact download label opens the second download link from the init result, with
        // link type "1", and a null link does nothing. Any other text, such as the one set when no
        // ad image exists, calls the CloseCallback instead.
        if (downBtn.getText().toString().equals("下载APP")) {
            if (initResult != null && initResult.ldqdownloadlink_2 != null) {
                LinkUtil.openLink(context, "1", initResult.ldqdownloadlink_2);
            }
        } else if (dialog.closeListener != null) {
            dialog.closeListener.onClose();
        }
    }
}
