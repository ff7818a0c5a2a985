/*
 * Base of the pages that the user-center panel swaps in its center area: each page fills the area,
 * names the panel's title and resets itself whenever it is shown again.
 */
package com.ld.sdk.account.ui.accountview;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class BaseAccountView extends FrameLayout {

    public BaseAccountView(Context context) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public abstract String getTitle();

    public abstract void resetView();
}
