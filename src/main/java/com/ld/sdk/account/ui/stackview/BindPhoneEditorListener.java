/*
 * Editor action of BindPhoneView's two inputs: the keyboard's done key sends a click tagged 27 to
 * the host listener, the same as tapping the bind button. Other actions keep their default.
 */
package com.ld.sdk.account.ui.stackview;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class BindPhoneEditorListener implements TextView.OnEditorActionListener {
    private final BindPhoneView owner;

    BindPhoneEditorListener(BindPhoneView owner) {
        this.owner = owner;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId != EditorInfo.IME_ACTION_DONE) {
            return false;
        }
        View view = new View(owner.activity);
        view.setTag(27);
        view.setOnClickListener(owner.clickListener);
        view.performClick();
        return true;
    }
}
