/*
 * The float ball over the game: a small round view added to the activity's content frame while a
 * user is logged in; a tap hides it and opens the user-center panel, whose dismissal shows it again.
 */
package com.ld.sdk.account.ui.floatview;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ld.sdk.UserCenterPopupWindow;
import com.ld.sdk.common.util.ResourceUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class FlyingBall implements View.OnClickListener {
    private static FlyingBall instance;

    private Activity activity;
    private TextView ball;

    public static synchronized FlyingBall getInstance() {
        if (instance == null) {
            instance = new FlyingBall();
        }
        return instance;
    }

    /**
     * The panel loads the avatar with ImageLoader, which the SDK's init sets up; without it, this
     * does.
     */
    public void init(Activity activity) {
        this.activity = activity;
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(activity));
        }
    }

    /**
     * Shows the ball over this activity, moving it there from another activity if needed.
     */
    public void displayFull(Activity activity) {
        if (ball == null || this.activity != activity) {
            destroy();
            init(activity);
            int size = (int) (48 * activity.getResources().getDisplayMetrics().density);
            ball = new TextView(activity);
            ball.setId(ResourceUtil.getResId(activity, "id", "ld_flying_ball"));
            ball.setBackgroundResource(ResourceUtil.getResId(activity, "drawable", "ld_flying_ball"));
            ball.setText("我的");
            ball.setTextColor(Color.WHITE);
            ball.setGravity(Gravity.CENTER);
            ball.setOnClickListener(this);
            FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
            content.addView(ball, new FrameLayout.LayoutParams(size, size, Gravity.START | Gravity.CENTER_VERTICAL));
        }
        ball.setVisibility(View.VISIBLE);
    }

    public void disappear() {
        if (ball != null) {
            ball.setVisibility(View.GONE);
        }
    }

    public void destroy() {
        if (ball != null && ball.getParent() != null) {
            ((ViewGroup) ball.getParent()).removeView(ball);
        }
        ball = null;
        activity = null;
    }

    @Override
    public void onClick(View v) {
        disappear();
        new UserCenterPopupWindow(activity, true, 0);
    }
}
