/*
 * Counts down on a get-code button: while running the button shows the seconds left ("59s") and
 * takes no clicks; at the end it reads "获取验证码" again. Each new counter registers with
 * AccountUiHelper, whose cancelCodeTimer stops it.
 */
package com.ld.sdk.common.util;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.ld.sdk.AccountUiHelper;

public class LdTimeCounter extends CountDownTimer {
    private final TextView textView;

    public LdTimeCounter(long millisInFuture, long countDownInterval, TextView textView) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
        AccountUiHelper.setCodeTimer(this);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setEnabled(false);
        textView.setText(millisUntilFinished / 1000 + "s");
    }

    @Override
    public void onFinish() {
        textView.setEnabled(true);
        textView.setText("获取验证码");
    }
}
