/*
 * Base of the plain form pages of the login stack: it keeps the host Activity and its click
 * listener, finds views by id name, and turns tagged links into clicks that the host dispatches.
 * Each page handles its own buttons in onClick.
 */
package com.ld.sdk.account.ui.stackview;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.ld.sdk.common.util.ResourceUtil;

abstract class FormStackView extends BaseStackView implements View.OnClickListener {
    final Activity activity;
    final View.OnClickListener clickListener;

    FormStackView(Activity activity, String layout, View.OnClickListener listener) {
        super(activity, layout);
        this.activity = activity;
        this.clickListener = listener;
    }

    EditText input(String id) {
        return (EditText) ResourceUtil.findView(activity, id, rootView);
    }

    static String text(EditText input) {
        return input.getText().toString().trim();
    }

    /**
     * A view whose clicks come to this page's onClick.
     */
    View button(String id) {
        View view = ResourceUtil.findView(activity, id, rootView);
        view.setOnClickListener(this);
        return view;
    }

    /**
     * A view whose clicks go to the host with the given tag.
     */
    void link(String id, int tag) {
        View view = ResourceUtil.findView(activity, id, rootView);
        view.setTag(tag);
        view.setOnClickListener(clickListener);
    }

    /**
     * Sends the host a click with the given tag, as the other stack views do with a throwaway view.
     */
    void fire(int tag) {
        View view = new View(activity);
        view.setTag(tag);
        view.setOnClickListener(clickListener);
        view.performClick();
    }
}
