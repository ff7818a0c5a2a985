/*
 * The image check a manual login passes first when the init result asks for it (verifyimg 1):
 * it shows a random four-character code, and the confirm button reports whether the typed text
 * matches it (case ignored). Cancelling the dialog counts as a failed check.
 */
package com.ld.sdk.account.ui.stackview;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ld.sdk.common.util.ResourceUtil;

import java.util.Random;

public class ImageVerifyDialog extends Dialog implements View.OnClickListener {
    private static final String CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
    private final ImageVerifyListener listener;
    private final EditText input;
    private final String code;

    public ImageVerifyDialog(Activity activity, ImageVerifyListener listener) {
        super(activity);
        this.listener = listener;
        View view = getLayoutInflater().inflate(ResourceUtil.getResId(activity, "layout", "ld_image_verify_dialog"), null);
        StringBuilder sb = new StringBuilder();
        Random random = new Random();
        for (int i = 0; i < 4; i++) {
            sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        code = sb.toString();
        ((TextView) ResourceUtil.findView(activity, "ld_verify_code", view)).setText(code);
        input = (EditText) ResourceUtil.findView(activity, "ld_verify_input", view);
        ResourceUtil.findView(activity, "ld_verify_confirm", view).setOnClickListener(this);
        setContentView(view);
        setCanceledOnTouchOutside(false);
        show();
    }

    @Override
    public void onClick(View v) {
        dismiss();
        listener.onVerified(code.equalsIgnoreCase(input.getText().toString().trim()));
    }

    @Override
    public void cancel() {
        super.cancel();
        listener.onVerified(false);
    }
}
