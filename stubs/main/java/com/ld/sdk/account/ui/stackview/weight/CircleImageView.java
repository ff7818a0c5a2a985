/*
 * Stand-in for an outside round-avatar image widget that the user-center layout names; here it is
 * a plain ImageView, so the avatar shows square.
 */
package com.ld.sdk.account.ui.stackview.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CircleImageView extends ImageView {
    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
