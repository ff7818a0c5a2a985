/*
 * Hosts the user-center panel as a full-height PopupWindow that slides in from the start edge of
 * the activity, and swaps account pages inside its center area. Each page is built lazily by a
 * getter and then reused. onClick maps a view's Integer tag to either pushing a page or running an
 * action. Pushed pages live on mViewStack, with mCurrentView as the top; popViewFromStack goes
 * back one page, and dismiss either pops a page or, on the root page, plays a slide-out animation
 * that ends in superDismiss. Callback objects built with this window write results into its
 * package-visible fields, such as mAccountData, gameTaskInfos and mVipInfoText.
 */
package com.ld.sdk;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ld.sdk.account.AccountApiImpl;
import com.ld.sdk.account.entry.account.AccountData;
import com.ld.sdk.account.entry.info.GameTaskInfo;
import com.ld.sdk.account.entry.info.Session;
import com.ld.sdk.account.ui.accountview.AccountManagerView;
import com.ld.sdk.account.ui.accountview.AccountMsgView;
import com.ld.sdk.account.ui.accountview.AccountPageView;
import com.ld.sdk.account.ui.accountview.BaseAccountView;
import com.ld.sdk.account.ui.accountview.CouponsAccountView;
import com.ld.sdk.account.ui.accountview.GameTaskAccountView;
import com.ld.sdk.account.ui.accountview.GiftBagAccountView;
import com.ld.sdk.account.ui.accountview.LDBitChargeView;
import com.ld.sdk.account.ui.accountview.LdVipPage;
import com.ld.sdk.account.ui.accountview.LdbitDetailsView;
import com.ld.sdk.account.ui.accountview.LoadingView;
import com.ld.sdk.account.ui.accountview.ModifyPasswordView;
import com.ld.sdk.account.ui.accountview.MoneyBagView;
import com.ld.sdk.account.ui.accountview.OrdersAccountView;
import com.ld.sdk.account.ui.accountview.UnbindPhoneView;
import com.ld.sdk.account.ui.accountview.VerifyIdCardView;
import com.ld.sdk.account.ui.stackview.weight.CircleImageView;
import com.ld.sdk.analytics.StatManager;
import com.ld.sdk.common.util.ResourceUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;
import java.util.Stack;

/**
 * Description:悬浮球windows
 */
public class UserCenterPopupWindow extends PopupWindow implements OnClickListener {
    /**
     * Tag codes read by onClick: views and pages set one as their Integer tag so a click routes to
     * the matching page or action, which is why the values must stay distinct.
     */
    public static final int OPERATE_JUMP_ACCOUNT_PAGE = 1000;// 跳转账号管理页面
    public static final int OPERATE_JUMP_ACCOUNT_BIND_PHONE = 2000;
    public static final int OPERATE_JUMP_ACCOUNT_CHANGE_PHONE = 3000;
    public static final int OPERATE_JUMP_ACCOUNT_UPDATE_PASSWORD = 4000;
    public static final int OPERATE_JUMP_ACCOUNT_GIFT_BAG = 5000;//跳转礼包页面
    public static final int OPERATE_JUMP_ACCOUNT_ORDER = 6000;//跳转到订单
    public static final int OPERATE_JUMP_ACCOUNT_COUPONS = 7000;//跳转到卡劵页面
    public static final int OPERATE_JUMP_ACCOUNT_QUIT = 8000;//退出
    public static final int OPERATE_JUMP_ACCOUNT_VERIFY_ID_CARD = 9000;//身份证验证
    public static final int OPERATE_JUMP_ACCOUNT_MSG = 10000;//消息中心
    public static final int OPERATE_JUMP_ACCOUNT_ACCOUNT_MANAGER = 11000;//管理账号
    public static final int OPERATE_JUMP_ACCOUNT_MODIFY_PASSWORD = 12000;//修改密码
    public static final int OPERATE_JUMP_ACCOUNT_BACK = 13000;//返回
    public static final int OPERATE_JUMP_ACCOUNT_CLOSE = 14000;//关闭窗口
    public static final int OPERATE_JUMP_SHOW_VIP_LEVEL = 15000;//vip level
    public static final int OPERATE_JUMP_RELOAD_DATA = 17000;//刷新页面数据
    public static final int OPERATE_JUMP_MONEY_BAG = 18000;//跳转钱包页面
    public static final int OPERATE_JUMP_VIP_PAGE = 19000;//跳转VIP页面
    public static final int OPERATE_JUMP_LDBIT_CHARGE = 20000;//跳转至LDBIT充值页面
    public static final int OPERATE_JUMP_GAME_TASK = 21000;//  跳转任务页面
    public static final int OPERATE_JUMP_LDBIT_DETAILS = 22000;//跳转至财富明细页面

    /**
     * Root layout that the slide animation moves; PopupAnimationListener also changes its
     * visibility and animation, so it is package-visible.
     */
    FrameLayout mUserCenterDialogLayout;
    /**
     * Page now shown in centerView and the top of mViewStack; setAccountAndVip and dismiss choose
     * the header and the close behaviour from its type.
     */
    private BaseAccountView mCurrentView;
    AccountPageView accountPageView;
    private AccountManagerView accountManagerView;
    private CouponsAccountView couponsAccountView;
    private GiftBagAccountView giftBagAccountView;
    private OrdersAccountView ordersAccountView;
    private VerifyIdCardView verifyIdCardView;
    private UnbindPhoneView unbindPhoneView;
    private LoadingView loadingView;
    private ModifyPasswordView modifyPasswordView;
    private LDBitChargeView ldBitChargeView;
    private LdbitDetailsView ldbitDetailsView;
    private LdVipPage ldVipPage;
    private MoneyBagView moneyBagView;
    private AccountMsgView accountMsgView;
    private GameTaskAccountView gameTaskAccountView;
    /**
     * Slide distance for startPopWindowAnimation: the panel moves from -width to 0 when shown and
     * back when hidden; this class never assigns it.
     */
    int mPopupWindowWidth;
    private RelativeLayout centerView;
    private TextView titleView;
    private ImageView backView;
    ImageView vipImageView;
    private RelativeLayout title_layout;
    private CircleImageView profile_image;
    private TextView user_name;
    private RelativeLayout user_info_layout;
    private ImageView setting_img;
    private View verify_card_hot;
    /**
     * Navigation history with the root page at the bottom; popViewFromStack never pops the last
     * entry and closes the window instead.
     */
    private Stack<BaseAccountView> mViewStack = new Stack<BaseAccountView>();
    /**
     * Task list handed to the account page on every getAccountPageView call, but to the task page
     * only when that page is first created.
     */
    List<GameTaskInfo> gameTaskInfos;
    /**
     * Set before dismiss on quit or close so that dismiss slides the whole panel out instead of
     * popping a page.
     */
    boolean isUserClickClose = false;
    /**
     * False while a slide runs; dismiss ignores calls until PopupAnimationListener sets it back to
     * true.
     */
    boolean isAnimationEnd = true;
    boolean isShowFlyingBall;
    Activity mActivity;
    private boolean isLandscape;
    /**
     * Text for the VIP tooltip; showVipLevelInfo does nothing while it is null or empty.
     */
    String mVipInfoText;
    /**
     * Last VIP tooltip toast; closeToast cancels it on every page push, and a VIP badge click
     * re-shows it rather than building a new one when its gravity is LEFT|TOP.
     */
    Toast mToast;
    /**
     * Account data filled in by the query callback; a null value counts as VIP level "0" and zero
     * coupons wherever it is read.
     */
    AccountData mAccountData;

    /**
     * Order matters: findViews builds the window, shows it and places the root page, and only then
     * does getUserData start the asynchronous account query whose reply goes to
     * AccountDataCallback.
     */
    public UserCenterPopupWindow(final Activity context, final boolean isShowFlyingBall, int operateCode) {
        super(context);
        this.isShowFlyingBall = isShowFlyingBall;
        this.mActivity = context;
        isLandscape = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        findViews(context, operateCode);
        getUserData();
        StatManager.getInstance().reportPage(context, "悬浮窗-主页");
    }

    /**
     * Shows the real-name badge only when user info exists and is not authenticated; with no user
     * info, the badge keeps its previous visibility.
     */
    private void checkCardVerify() {// 检验实名认证数据
        LdUserInfo ldUserInfo = LdSdkManger.getInstance().getUserInfo();
        if (null != ldUserInfo) {
            verify_card_hot.setVisibility(ldUserInfo.isAuthenticated ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Called before each page push so that a VIP tooltip does not stay over the new page.
     */
    final void closeToast() {
        if (mToast != null) {
            mToast.cancel();
        }
    }

    /**
     * Layout and view ids are looked up by name at runtime, so each name here must match a
     * resource in the host package.
     */
    private void findViews(Activity context, int operateCode) {

        View contentView = LayoutInflater.from(context).inflate(context.getResources().getIdentifier("ld_user_center_dialog_layout", "layout", context.getPackageName()), null);

        mUserCenterDialogLayout = (FrameLayout) ResourceUtil.findView(context, "user_center_dialog_layout", contentView);

        LinearLayout linearLayout = (LinearLayout) ResourceUtil.findView(context, "tv_content", contentView);

        centerView = (RelativeLayout) ResourceUtil.findView(context, "centerLayout", contentView);// 整个layout窗口的中间页面
        titleView = (TextView) ResourceUtil.findView(context, "titleView", contentView);
        backView = (ImageView) ResourceUtil.findView(context, "backView", contentView);// 标题栏返回按钮
        vipImageView = (ImageView) ResourceUtil.findView(context, "vipImageView", contentView);// 标题栏vip标签
        profile_image = (CircleImageView) ResourceUtil.findView(context, "profile_image", contentView);// 标题栏用户头像
        user_name = (TextView) ResourceUtil.findView(context, "user_name", contentView);// 标题栏用户名称
        setting_img = (ImageView) ResourceUtil.findView(context, "setting_img", contentView);// 标题栏设置按钮
        title_layout = (RelativeLayout) ResourceUtil.findView(context, "title_layout", contentView);
        verify_card_hot = (TextView) ResourceUtil.findView(context, "verify_card_hot", contentView);
        user_info_layout = (RelativeLayout) ResourceUtil.findView(context, "user_info_layout", contentView);// 标题栏包括用户信息的整个layout

        // The user-info row and the settings icon carry the same tag, so either one opens the
        // account-manager page.
        user_info_layout.setTag(OPERATE_JUMP_ACCOUNT_ACCOUNT_MANAGER);
        user_info_layout.setOnClickListener(this);

        // The back button routes through onClick to popViewFromStack rather than to dismiss.
        backView.setTag(OPERATE_JUMP_ACCOUNT_BACK);
        backView.setOnClickListener(this);

        vipImageView.setTag(OPERATE_JUMP_SHOW_VIP_LEVEL);
        vipImageView.setOnClickListener(this);

        setting_img.setTag(OPERATE_JUMP_ACCOUNT_ACCOUNT_MANAGER);
        setting_img.setOnClickListener(this);

        // setPopupWindow already shows the window, so the real-name badge is set after the root
        // page is on screen.
        setPopupWindow(contentView, context, operateCode);//将自定义的布局加载到popup_windows上,并且设置布局参数

        checkCardVerify();
    }

    /**
     * Page getters create each page once with this window as its host and return the cached
     * instance afterwards, so pages keep their state between visits and rely on resetView when
     * shown again.
     */
    private AccountManagerView getAccountManagerView() {
        if (null == accountManagerView) {
            accountManagerView = new AccountManagerView(mActivity, this);
        }
        return accountManagerView;
    }

    private BaseAccountView getAccountPageView() {
        if (null == accountPageView) {
            accountPageView = new AccountPageView(mActivity, this);
        }
        // Unlike the other getters, this one pushes the task list on every call, which lets
        // popViewFromStack refresh tasks when it returns to the root page.
        accountPageView.showGameTask(gameTaskInfos);
        return accountPageView;
    }

    private BaseAccountView getCouponsAccountView() {
        if (null == couponsAccountView) {
            couponsAccountView = new CouponsAccountView(mActivity, this, isLandscape);
        }
        return couponsAccountView;
    }

    private BaseAccountView getGameTask() {
        if (null == gameTaskAccountView) {
            // The task list is captured only at creation, so later changes to gameTaskInfos do not
            // reach an existing task page through this getter.
            gameTaskAccountView = new GameTaskAccountView(mActivity, gameTaskInfos);
        }
        return gameTaskAccountView;
    }

    private BaseAccountView getGiftBagAccountView() {
        if (null == giftBagAccountView) {
            giftBagAccountView = new GiftBagAccountView(mActivity);
        }
        return giftBagAccountView;
    }

    private BaseAccountView getLDBitCharge() {
        if (null == ldBitChargeView) {
            // The VIP level is fixed when the page is first created; missing data or a missing
            // level gives "0".
            ldBitChargeView = new LDBitChargeView(mActivity, mAccountData == null || mAccountData.vipLevel == null ? "0" : mAccountData.vipLevel);
        }
        return ldBitChargeView;
    }

    private LdbitDetailsView getLdbitDetailsView() {
        if (null == ldbitDetailsView) {
            ldbitDetailsView = new LdbitDetailsView(mActivity, this);
        }
        return ldbitDetailsView;
    }

    LoadingView getLoadingView() {
        if (null == loadingView) {
            loadingView = new LoadingView(mActivity, this);
        }
        return loadingView;
    }

    private ModifyPasswordView getModifyPwdView() {
        if (null == modifyPasswordView) {
            modifyPasswordView = new ModifyPasswordView(mActivity, this);
        }
        return modifyPasswordView;
    }

    private BaseAccountView getMoneyBagView() {
        if (moneyBagView == null) {
            moneyBagView = new MoneyBagView(mActivity, this);
        }
        return moneyBagView;
    }

    private AccountMsgView getMsgView() {
        if (accountMsgView == null) {
            accountMsgView = new AccountMsgView(mActivity, this);
        }
        return accountMsgView;
    }

    private BaseAccountView getOrdersAccountView() {
        if (null == ordersAccountView) {
            ordersAccountView = new OrdersAccountView(mActivity, this);
        }
        return ordersAccountView;
    }

    private UnbindPhoneView getUnbindPhoneView() {
        if (unbindPhoneView == null) {
            unbindPhoneView = new UnbindPhoneView(mActivity, this);
        }

        return unbindPhoneView;
    }

    private void getUserData() {
        // Passes true and a callback bound to this window; the reply is handled in
        // AccountDataCallback, not here.
        AccountApiImpl.getInstance().queryAccountData(true, new AccountDataCallback(this));
    }

    private VerifyIdCardView getVerifyIdCardView() {
        if (verifyIdCardView == null) {
            verifyIdCardView = new VerifyIdCardView(mActivity, this, isLandscape);
        }

        return verifyIdCardView;
    }

    private BaseAccountView getVipPage() {
        if (ldVipPage == null) {
            ldVipPage = new LdVipPage(mActivity, this);
        }
        return ldVipPage;
    }

    /**
     * Returns the page now shown, or null when the window was dismissed or the VIP web page
     * stepped back. Example: the stack [account, orders] pops orders and returns the account page,
     * while the stack [account] calls dismiss and returns null.
     */
    private View popViewFromStack() {
        View view = null;
        // 1. 栈内只有一个页面或窗口未显示：直接dismiss popupWindow
        // 2. 栈内还有其他页面：直接回退，展示上一级页面——返回按钮
        if (mViewStack.size() <= 1 || !isShowing())
        {
            dismiss();
        } else if (mCurrentView instanceof LdVipPage && ldVipPage != null && ldVipPage.isWebBack()) {
            // VIP页面的网页可回退时不出栈
        } else {
            BaseAccountView preView;

            // The top page loses focus before it is removed; peek then gives the new top without
            // removing it.
            mViewStack.pop().clearFocus();// 清除UI焦点
            preView = mViewStack.peek();
            view = preView;

            mCurrentView = preView;
            // The header must be updated after mCurrentView changes, because setAccountAndVip
            // reads it.
            setAccountAndVip();
            mCurrentView.resetView();// 初始化界面

            centerView.removeAllViews();// 清空显示页面
            centerView.addView(preView);// 添加上一级页面

            preView.requestFocus();
            // Returning to the root page refreshes the real-name badge, the hot markers and the
            // task list.
            if (preView instanceof AccountPageView && accountPageView != null) {
                checkCardVerify();
                accountPageView.updateHotShow(mActivity);
                getAccountPageView();
            }
        }

        return view;
    }

    /**
     * Does nothing while the window is not showing. The same cached page can be pushed more than
     * once, for example the root page on reload, and then appears several times in the history.
     */
    void pushView2Stack(BaseAccountView view) {
        if (!isShowing()) {
            return;
        }

        closeToast();
        centerView.removeAllViews();// 清空页面

        if (mViewStack.size() > 0) {
            View peek = mViewStack.peek();
            peek.clearFocus();
        }

        mViewStack.push(view);
        mCurrentView = view;
        setAccountAndVip();
        mCurrentView.resetView();
        centerView.removeAllViews();// 清空显示页面
        centerView.addView(view);// 添加二级页面

        view.requestFocus();

    }

    final void requestGameTaskInfo() {// 更新任务列表
        // 请求任务列表
        AccountManager.getInstance().getGameTask(new GameTaskCallback(this));// 获取游戏任务
    }

    /**
     * The root and loading pages show the user-info row, with the page title as the user name;
     * other pages show the plain title bar. The VIP badge is changed only when the user is logged
     * in with a session: level "3" loads drawable ld_vip3, level "0" or a missing level hides it,
     * and any exception while loading also hides it.
     */
    final void setAccountAndVip() {// 更新标题栏上标题或者账户名称上色vip
        if (mCurrentView instanceof AccountPageView || mCurrentView instanceof LoadingView) {
            title_layout.setVisibility(View.GONE);
            user_info_layout.setVisibility(View.VISIBLE);
            user_name.setText(mCurrentView.getTitle());


            if (AccountApiImpl.getInstance().isLogin() && AccountManager.getInstance().getCurSession() != null && vipImageView != null) {

                if (mAccountData != null && mAccountData.vipLevel != null && !mAccountData.vipLevel.equals("0")) {
                    try {
                        String resName = String.format("ld_vip%s", mAccountData.vipLevel);
                        vipImageView.setVisibility(View.VISIBLE);
                        vipImageView.setImageDrawable(ContextCompat.getDrawable(mActivity, ResourceUtil.getResourceId(mActivity, "drawable", resName)));
                    } catch (Exception e) {
                        vipImageView.setVisibility(View.GONE);
                        e.printStackTrace();
                    }
                } else {
                    vipImageView.setVisibility(View.GONE);
                }
            }
        } else {
            title_layout.setVisibility(View.VISIBLE);
            user_info_layout.setVisibility(View.GONE);
            titleView.setText(mCurrentView.getTitle());
        }
    }

    private void setLayoutWidth(final View v, final Activity activity) {
        // Runs after showAtLocation, so this push takes effect; then LayoutWidthListener is
        // registered on the content view's layout passes.
        pushView2Stack(getAccountPageView());// 设置默认页面为AccountPageView

        v.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutWidthListener(this, v, activity));
    }

    /**
     * 设置popup_window信息
     */
    private void setPopupWindow(View contentView, Activity context, int operateCode) {
        //设置popup_window的布局
        setContentView(contentView);
        //设置宽度和高度
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Wrap width with full height; showAtLocation below anchors the panel at the start edge of
        // the decor view.
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        //设置可以获得焦点
        setFocusable(true);
        //设置触摸
        setTouchable(true);
        //设置可以可以点击外面关闭窗口
        setOutsideTouchable(true);
        //设置背景
        setBackgroundDrawable(new BitmapDrawable());
        // The window is not showing yet at this point, so pushView2Stack returns without pushing;
        // the root page is pushed by setLayoutWidth after showAtLocation.
        pushView2Stack(getAccountPageView());// 设置默认页面为AccountPageView
        showAtLocation(mActivity.getWindow().getDecorView(), Gravity.START, 0, 0);
        setLayoutWidth(contentView, context);

        //监听悬浮窗关闭
        setOnDismissListener(new WindowDismissListener(this));

        // Touches inside the popup pass through PopupTouchInterceptor, which holds this window.
        setTouchInterceptor(new PopupTouchInterceptor(this));
        // To open directly on the LDBit charge page, a throwaway view with that tag is clicked so
        // onClick pushes the page; this comes after setLayoutWidth, so the root page is already
        // below it on the stack.
        if (operateCode == OPERATE_JUMP_LDBIT_CHARGE) {
            View view = new View(context);
            view.setTag(OPERATE_JUMP_LDBIT_CHARGE);
            view.setOnClickListener(this);
            view.performClick();
        }
    }

    /**
     * Loads the avatar only for a non-empty URL; otherwise the current image is left unchanged.
     */
    final void showUserAvatar() {
        Session session = AccountManager.getInstance().getCurSession();
        if (session != null && session.avatarUrl != null && !"".equals(session.avatarUrl)) {
            ImageLoader.getInstance().displayImage(session.avatarUrl, profile_image);
        }
    }

    /**
     * Builds a custom toast holding mVipInfoText and records the badge's position in the window;
     * VipToastLayoutListener gets that position to place the toast once it is laid out. Errors are
     * printed and swallowed.
     */
    private void showVipLevelInfo() {
        try {
            if (mVipInfoText == null || "".equals(mVipInfoText)) {
                return;
            }

            View view = LayoutInflater.from(mActivity).inflate(mActivity.getResources().getIdentifier("ld_vip_level_info_layout", "layout", mActivity.getPackageName()), null);

            TextView info_tv = (TextView) view.findViewById(mActivity.getResources().getIdentifier("vip_level_info_tv", "id", mActivity.getPackageName()));
            info_tv.setText(mVipInfoText);

            int position[] = new int[2];
            vipImageView.getLocationInWindow(position);
            final int location_X = position[0];
            final int location_Y = position[1];

            final Toast toast = new Toast(mActivity);
            toast.setView(view);
            toast.show();

            view.getViewTreeObserver().addOnGlobalLayoutListener(new VipToastLayoutListener(this, toast, view, location_X, location_Y));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Slides the root layout horizontally over 300 ms. Showing moves it from -mPopupWindowWidth to
     * 0 and hiding moves it from 0 to -mPopupWindowWidth; for example, a width of 600 hides by
     * moving from 0 to -600. isAnimationEnd is cleared when a slide starts and set again by
     * PopupAnimationListener when the slide ends.
     */
    final void startPopWindowAnimation(final boolean visibleOnStart, DismissCallback callback) {
        if (mUserCenterDialogLayout == null || !this.isShowing()) {
            return;
        }
        isAnimationEnd = false;
        int fromXDelta;
        int toXDelta;
        if (visibleOnStart) {
            fromXDelta = 0 - mPopupWindowWidth;
            toXDelta = 0;
        } else {
            fromXDelta = 0;
            toXDelta = 0 - mPopupWindowWidth;
        }
        TranslateAnimation animation = new TranslateAnimation(fromXDelta, toXDelta, 0, 0);//设置动画效果
        animation.setDuration(300);
        // Keeps the end position, so a hidden panel stays off-screen until the callback dismisses
        // it.
        animation.setFillAfter(true);

        mUserCenterDialogLayout.startAnimation(animation);

        mUserCenterDialogLayout.startAnimation(animation);

        animation.setAnimationListener(new PopupAnimationListener(this, visibleOnStart, callback));
    }

    /**
     * dismiss方法调用的时候执行的地方
     */
    @Override
    public void dismiss() {

        // Dismiss requests during a slide are dropped, so repeated back presses or outside touches
        // cannot restart the slide.
        if (!isAnimationEnd) {//动画未结束时不处理
            return;
        }


        // Closing from the root or loading page, with no page at all, or after an explicit user
        // close slides the panel out and dismisses it at the end; from any other page, it only
        // goes back one page.
        if (isUserClickClose || mCurrentView == null || mCurrentView instanceof AccountPageView || mCurrentView instanceof LoadingView) {
            startPopWindowAnimation(false, new PopupDismissCallback(this));
        } else {
            popViewFromStack();
        }
    }

    public void getMsgAndVip() {
        // Starts two independent requests; their callbacks update this window and may finish in
        // either order.
        AccountApiImpl.getInstance().getVipInfo(new VipInfoCallback(this));

        AccountApiImpl.getInstance().getMsgList(new MsgListCallback(this));
    }

    @Override
    public void onClick(View v) {
        // A null view is how ModifyPasswordView and UnbindPhoneView report success: go back one
        // page. Any other view must carry an Integer tag; a code that matches no case does nothing.
        if (v == null) {
            popViewFromStack();
            return;
        }
        switch ((Integer) v.getTag()) {
            case OPERATE_JUMP_ACCOUNT_PAGE://返回到账号管理页面
                pushView2Stack(getAccountPageView());
                break;
            case OPERATE_JUMP_ACCOUNT_BIND_PHONE://绑定手机
                LoginActivity.start(mActivity, 42);
                break;
            case OPERATE_JUMP_ACCOUNT_CHANGE_PHONE://更换手机
                pushView2Stack(getUnbindPhoneView());
                break;
            case OPERATE_JUMP_ACCOUNT_UPDATE_PASSWORD://修改密码
                LoginActivity.start(mActivity, 41);
                break;
            case OPERATE_JUMP_ACCOUNT_GIFT_BAG://进入礼包页面
                pushView2Stack(getGiftBagAccountView());
                break;
            case OPERATE_JUMP_ACCOUNT_ORDER://进入订单页面
                pushView2Stack(getOrdersAccountView());
                break;
            case OPERATE_JUMP_ACCOUNT_COUPONS://进入卡劵页面
                pushView2Stack(getCouponsAccountView());
                break;
            case OPERATE_JUMP_ACCOUNT_VERIFY_ID_CARD://进入身份证验证页面
                pushView2Stack(getVerifyIdCardView());
                break;
            // Quit turns off isShowFlyingBall and sets isUserClickClose, so dismiss slides the
            // whole panel out instead of popping; this is skipped when the activity is finishing.
            case OPERATE_JUMP_ACCOUNT_QUIT://退出账号；
                AccountApiImpl.getInstance().logoutPage(2);
                if (!mActivity.isFinishing()) {
                    isShowFlyingBall = false;
                    isUserClickClose = true;
                    dismiss();
                }
                break;
            case OPERATE_JUMP_ACCOUNT_MSG:
                pushView2Stack(getMsgView());
                if (accountPageView != null) {
                    accountPageView.updateHotShow(mActivity);
                }
                break;
            case OPERATE_JUMP_ACCOUNT_ACCOUNT_MANAGER:
                pushView2Stack(getAccountManagerView());
                break;
            case OPERATE_JUMP_ACCOUNT_MODIFY_PASSWORD:
                pushView2Stack(getModifyPwdView());
                break;
            case OPERATE_JUMP_SHOW_VIP_LEVEL:
                // An existing tooltip with top-left gravity is shown again for a long duration
                // instead of building a new one.
                if (mToast != null && mToast.getGravity() == (Gravity.LEFT | Gravity.TOP)) {
                    mToast.setDuration(Toast.LENGTH_LONG);
                    mToast.show();
                    break;
                }
                showVipLevelInfo();
                break;
            case OPERATE_JUMP_RELOAD_DATA:
                // Reload pushes the root page again and then requeries account data.
                pushView2Stack(getAccountPageView());
                getUserData();
                break;
            case OPERATE_JUMP_MONEY_BAG:
                pushView2Stack(getMoneyBagView());
                // The coupon count comes from the cached account data; with no data or no list, it
                // is 0.
                moneyBagView.setCouponsNumber(mAccountData == null || mAccountData.couponsItemList == null ? 0 : mAccountData.couponsItemList.size());
                break;
            case OPERATE_JUMP_ACCOUNT_BACK:
                View shownView = popViewFromStack();
                // Null means the window was dismissed or the VIP web page stepped back, and in
                // both cases logoutPage(3) is called.
                if (shownView == null) {
                    AccountApiImpl.getInstance().logoutPage(3);
                }
                break;

            case OPERATE_JUMP_ACCOUNT_CLOSE:
                // Disabling the close button blocks a second close click while the slide runs.
                v.setEnabled(false);
                isUserClickClose = true;
                this.dismiss();
                break;
            case OPERATE_JUMP_VIP_PAGE:
                pushView2Stack(getVipPage());
                break;
            case OPERATE_JUMP_LDBIT_CHARGE:
                pushView2Stack(getLDBitCharge());
                // Refreshes the charge data on every visit, because the page instance is reused.
                ldBitChargeView.updateData();
                break;
            case OPERATE_JUMP_LDBIT_DETAILS:
                pushView2Stack(getLdbitDetailsView());
                break;
            case OPERATE_JUMP_GAME_TASK://任务页面
                pushView2Stack(getGameTask());
                break;
        }
    }

    /**
     * Performs the real dismissal after the slide-out, and clears the activity's dim flag only
     * while the activity is not finishing.
     */
    public void superDismiss() {
        if (mActivity != null && !mActivity.isFinishing()) {
            mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        super.dismiss();
    }
}
