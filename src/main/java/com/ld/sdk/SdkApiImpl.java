/*
 * Implements the SDK entry points the game calls. init stores the game id, channel, sub-channel
 * and app secret, and later login, payment and identity calls read them. Most calls first check
 * the login state in AccountApiImpl and the current Session in AccountManager, then hand the work
 * to account, charge or dialog components. Results come back through small listener classes that
 * keep a reference to this instance. After a login, showPendingNotices opens at most one notice
 * per call, and each dismissal calls it again, so the notices appear one after another.
 */
package com.ld.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.ld.sdk.account.AccountApiImpl;
import com.ld.sdk.account.api.AccountFileSystem;
import com.ld.sdk.account.api.EntryCallback;
import com.ld.sdk.account.api.ExitCallBack;
import com.ld.sdk.account.api.InitCallBack;
import com.ld.sdk.account.api.LoginCallBack;
import com.ld.sdk.account.api.PayCallback;
import com.ld.sdk.account.api.VerifyIdCardListener;
import com.ld.sdk.account.entry.info.AccountInfo;
import com.ld.sdk.account.entry.info.AccountMsgInfo;
import com.ld.sdk.account.entry.info.GameInfo;
import com.ld.sdk.account.entry.info.InitInfo;
import com.ld.sdk.account.entry.info.Session;
import com.ld.sdk.account.entry.info.UserNoticeInfo;
import com.ld.sdk.account.ui.dialog.AnnouncementCallback;
import com.ld.sdk.account.ui.dialog.AnnouncementDialog;
import com.ld.sdk.account.ui.dialog.CouponNoticeDialog;
import com.ld.sdk.account.ui.dialog.PayErrorHelper;
import com.ld.sdk.account.ui.dialog.TipsDialog;
import com.ld.sdk.account.ui.dialog.VerifyDialog;
import com.ld.sdk.account.ui.dialog.VerifyIdCardDialog;
import com.ld.sdk.account.ui.dialog.VipNoticeDialog;
import com.ld.sdk.account.ui.floatview.FlyingBall;
import com.ld.sdk.account.utils.Logger;
import com.ld.sdk.analytics.StatManager;
import com.ld.sdk.charge.PayApiImpl;
import com.ld.sdk.charge.entry.ChargeInfo;
import com.ld.sdk.charge.util.ScreenFitUtils;
import com.ld.sdk.common.tools.pref.UserPreference;
import com.ld.sdk.common.util.LdDialogHelper;
import com.ld.sdk.common.util.LdToastUitl;
import com.ld.sdk.common.util.LinkUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.List;

public class SdkApiImpl implements ISdkApi {
	
	/**
	 * channel, sunChannel, appSecret and gameId are package-private so VerifyPayListener can pass
	 * them to startPay; all stay null until init runs.
	 */
	String channel = null;
	
	String sunChannel = null;

	String appSecret = null;
	
	String gameId = null;
	
	/**
	 * Username that the notice flags below belong to; a different name in showPendingNotices
	 * clears the account, VIP and message flags.
	 */
	private String noticeUserName;
	
	/**
	 * Each flag marks a notice already shown, so a repeated call moves on to the next notice.
	 * couponNoticeShown is only ever set, so the coupon dialog appears at most once per instance.
	 */
	private boolean messageNoticeShown;
	private boolean couponNoticeShown;
	private boolean vipNoticeShown;
	private boolean accountDialogShown;
	/**
	 * Set only by showPendingNotices; closeDialog and checkVerifyIdCard dismiss it.
	 */
	private VerifyDialog verifyDialog;
	
	@Override
	public void DoRelease(Context ctx) {
		showFloatWindow(AccountManager.getInstance().getActivity(), false);
		FlyingBall.getInstance().destroy();
	}
	
	@Override
	public void closeDialog() {
		if (verifyDialog != null) {
			verifyDialog.dismiss();
		}
	}
	
	@Override
	public void enterGame(Context context,LdGameInfo gameInfo, EntryCallback listener) {
		// A null or empty uid stops here with code 1; with a null listener the call just returns
		// without logging.
		if (gameInfo == null || gameInfo.uid == null || gameInfo.uid.equals("")) {
			if (listener != null) {
				Logger.d("ldsdk", "enterGame, 参数错误！！");
				listener.callback(1, "参数错误！！");
			}
			return;
		}
		
		// Role data is sent only when a session with a session id exists and the account API
		// reports a login.
		Session session = AccountManager.getInstance().getCurSession();
		if (session == null || !AccountApiImpl.getInstance().isLogin() || session.sessionId == null) {
			if (listener != null) {
				Logger.d("ldsdk", "enterGame, 请先登录游戏！！");
				listener.callback(1, "请先登录游戏！！");
			}
			return;
		}
		//提交游戏角色数据
		GameInfo game = new GameInfo();
		game.uid = gameInfo.uid;
		game.serverId = gameInfo.serverId;
		game.serverName = gameInfo.serverName;
		game.roleId = gameInfo.roleId;
		game.level = gameInfo.level;
		game.roleName = gameInfo.roleName;
		game.roleType = gameInfo.roleType;
		game.money = gameInfo.money;
		game.partyName = gameInfo.partyName;
		
		AccountApiImpl.getInstance().entry_game(game, new EntryListener(this, listener));
	}
	
	@Override
	public void exitGame(Context context,LdGameInfo gameInfo) {
	}
	
	@Override
	public LdUserInfo getUserInfo() {
		Session session = AccountManager.getInstance().getCurSession();
		if (session == null || !AccountApiImpl.getInstance().isLogin()) {
			return null;
		}
		try {
			LdUserInfo info = new LdUserInfo();
			info.username = session.userName;
			// uid is the session id, the same value startPay later receives as uid.
			info.uid = session.sessionId;
			info.phoneNumber = session.mobile;
			info.avatar = session.avatarUrl;
			info.password = "";
			info.email = "";
			info.nickName = "";
			info.realName = "";
			info.birthday = "";
			// Authentication means a non-empty card id; only then are real name, birthday (derived
			// from the card id) and adult flag filled, otherwise they stay empty or default.
			info.isAuthenticated = (session.cardId != null && !session.cardId.equals(""));
			if (info.isAuthenticated) {
				info.realName = session.realName;
				info.birthday = LinkUtil.birthdayFromCardId(session.cardId);
				info.isAdult = session.isAdult;
			}
			return info;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public String getAppSecret() {
		return appSecret;
	}
	
	@Override
	public void init(final Activity activity, LdInfo ldInfo, final InitCallBack listener) {
		// Stored first because showBindPhone, showLoginView and DoRelease take the activity from
		// AccountManager, not from their arguments.
		AccountManager.getInstance().setActivity(activity);
		
		ImageLoaderConfiguration config = ImageLoaderConfiguration.createDefault(activity);
		ImageLoader.getInstance().init(config);
		
		FlyingBall.getInstance().init(activity);
		
		gameId = ldInfo.gameId;
		channel = ldInfo.channel;
		sunChannel = ldInfo.sunChannel;
		appSecret = ldInfo.appSecret;
		InitInfo info = new InitInfo();
		info.appSecret = ldInfo.appSecret;

		// InitRequestListener carries this event code and ends the event once the account system
		// answers.
		int eventId = StatManager.getInstance().startEvent("init", "初始化");
		
		AccountManager.getInstance().init(activity, info, new InitRequestListener(this, listener, activity, eventId));
		//初始化数据统计
		com.ld.sdk.account.report.InitInfo report = new com.ld.sdk.account.report.InitInfo();
		report.channel = channel;
		ReportManager.getInstance().initReport(activity, report);
	}
	
	@Override
	public boolean isInit() {
		return AccountApiImpl.getInstance().isInit();
	}
	
	@Override
	public boolean isLogin() {
		return AccountApiImpl.getInstance().isLogin();
	}

	@Override
	public void loginSilence(Activity activity, LoginCallBack listener) {
		SilentLoginListener silentListener = new SilentLoginListener(this, listener, activity);
		AccountManager.getInstance().setLoginListener(silentListener);
		//自动登录
		Session session = AccountFileSystem.getInstance().autoLoadUser(activity);
		// Nothing runs unless a saved session has autoLogin equal to 1; this method never calls
		// the listener itself.
		if (session != null && session.autoLogin == 1) {
			// loginWay 3 or 4 goes through AutoLoginManager with no listener of its own; any other
			// way replays the saved name, password and loginInfo through login.
			if (session.loginWay == 3 || session.loginWay == 4) {
				AutoLoginManager.getInstance().autoLogin(activity,  "auto_login", null);
			} else {
				AccountInfo info = new AccountInfo();
				info.userName = session.userName;
				info.password = session.password;
				info.loginInfo = session.loginInfo;
				info.isAutoLogin = true;
				
				AccountManager.getInstance().login(activity, info, silentListener);
			}
		}
	}
	
	@Override
	public void setDebuggable(boolean open) {
		if (open) {
			Logger.DEBUG = true;
		} else {
			Logger.DEBUG = false;
		}
	}
	
	@Override
	public void showBindPhone() {
		try {
			Intent intent = new Intent(AccountManager.getInstance().getActivity(), LoginActivity.class);
			intent.putExtra("pageId", 42);
			AccountManager.getInstance().getActivity().startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void showChargeView(Activity context, final LdPayInfo payInfo, final PayCallback listener) {
		// Checks run in order (login, then payInfo and its checkError, then real-name); each
		// failure goes to showPayError and stops the payment.
		Session session = AccountManager.getInstance().getCurSession();
		if (session == null || !AccountApiImpl.getInstance().isLogin()) {
			showPayError(context, "请先登录", listener);
			return;
		}
		
		if (payInfo == null || payInfo.checkError()) {
			showPayError(context, "支付参数错误！", listener);
			return;
		}
		
		//判断是否开启实名验证
		if (AccountApiImpl.getInstance().isPayVerifyCard()) {
			// With verification required and no card id, payment resumes only from
			// VerifyPayListener after the dialog reports success.
			if (session.cardId == null || session.cardId.equals("")) {
				showVerifyDialog(new VerifyPayListener(this, context, session, payInfo, listener));
				return;
			}
		}
		
		startPay(context, gameId, channel, sunChannel, appSecret, session.userName, session.sessionId, payInfo, listener);
	}
	
	@Override
	public void showExitView(Activity activity, ExitCallBack listener) {
		//APP自定义退出框
		TipsDialog dialog = LdDialogHelper.showTipsOnlyNoClose(activity);
		dialog.setExitListener(new ExitGameListener(this, listener));
		dialog.setCloseListener(new ContinueGameListener(this, listener));
	}
	
	@Override
	public void showFloatWindow(Activity activity, boolean display) {
		if (display && AccountApiImpl.getInstance().isLogin() && AccountManager.getInstance().getCurSession() != null) {
			FlyingBall.getInstance().displayFull(activity);
		} else {
			FlyingBall.getInstance().disappear();
		}
	}
	
	@Override
	public void showLoginView(final Activity activity, final boolean autoLogin, final LoginCallBack listener) {
		// Before the account system is initialised, it is initialised again under a progress
		// dialog with the appSecret stored by init (null if init never ran). LoginInitListener
		// opens the login screen only on success.
		if (!AccountApiImpl.getInstance().isInit()) {
			Dialog dialog = LdDialogHelper.showProgress(activity, "正在初始化...", false);
			
			//初始化账号系统信息
			InitInfo info = new InitInfo();
			info.appSecret = appSecret;
			
			AccountManager.getInstance().init(AccountManager.getInstance().getActivity(), info, new LoginInitListener(this, dialog, activity, autoLogin, listener));
		} else {
			startLoginActivity(activity,autoLogin, listener);
		}
	}
	
	@Override
	public void showReLoginView(Activity activity, LoginCallBack listener) {
		
	}

	@Override
	public void showVerifyDialog(Activity activity, boolean dismiss, VerifyIdCardListener l) {
		checkVerifyIdCard(l, dismiss, activity);
	}

	@Override
	public void showVerifyDialog(VerifyIdCardListener l) {
		checkVerifyIdCard(l, false, AccountManager.getInstance().getActivity());
	}

	@Override
	public void showVerifyDialog(VerifyIdCardListener l, boolean dismiss) {
		checkVerifyIdCard(l, dismiss, AccountManager.getInstance().getActivity());
	}
	
	/**
	 * Priority is fixed: verify dialog, VIP notice, message announcement, coupons.
	 * PopupResultListener calls this again with the same arguments when a dialog closes, so the
	 * flag set before each dialog moves the chain forward until nothing is left.
	 */
	void showPendingNotices(Activity activity, int resultCode, String username) {
		AnnouncementCallback cb = new PopupResultListener(this, activity, resultCode, username);
		
		// A new username resets the per-user flags. For example, after user A has seen the VIP
		// notice, logging in as B clears vipNoticeShown so B sees it too.
		if (noticeUserName == null || noticeUserName.equals("") || !noticeUserName.equals(username)) {
			accountDialogShown = false;
			vipNoticeShown = false;
			messageNoticeShown = false;
			noticeUserName = username;
		}
		
		// The verify dialog opens only for result code 3002 when the user is not whitelisted.
		if (!accountDialogShown && resultCode == 3002 && !AccountManager.getInstance().isInUserWhitelist()) {
			accountDialogShown = true;
			verifyDialog = new VerifyDialog(activity, 0, 2, null, cb);
			return;
		}
		
		UserNoticeInfo info = AccountManager.getInstance().getUserNoticeInfo();
		
		if (!vipNoticeShown && info != null && info.hasVipNotice) {
			vipNoticeShown = true;
			new VipNoticeDialog(activity, info, cb);
			return;
		}
	
		List<AccountMsgInfo> list = AccountManager.getInstance().getAccountMsgs();
		if (!messageNoticeShown && list != null && list.size() > 0) {
			// The announcement shows only when the first message id differs from the int stored
			// under "msgId" (default 0). For example, stored 12 with newest 12 skips it, while
			// newest 13 shows it.
			int compareMsgId = UserPreference.getUserPreference().getPrefInt(activity, "msgId", 0);
			if (compareMsgId != list.get(0).id) {
				messageNoticeShown = true;
				new AnnouncementDialog(activity, cb);
				return;
			}
		}
	
		if (!couponNoticeShown && info != null && info.remindCouponsList != null && !info.remindCouponsList.isEmpty()) {
			couponNoticeShown = true;
			new CouponNoticeDialog(activity, info.remindCouponsList, cb);
		}
	}
	
	private static void showPayError(Activity activity, String error, PayCallback listener) {
		PayErrorHelper.create(activity, error, new PayErrorListener(listener, error)).show();
	}

	/**
	 * Static so the verify and retry listeners can restart a payment from kept values without
	 * repeating showChargeView's checks.
	 */
	public static void startPay(Activity activity, String gameId, String channel,
			String sunChannel, String appSecret, String username, String uid,
			LdPayInfo ldPayInfo, PayCallback listener) {
		
		ChargeInfo chargeInfo = new ChargeInfo();
		chargeInfo.username = username;
		chargeInfo.uid = uid;
		chargeInfo.gameId = gameId;
		chargeInfo.channel = channel;
		chargeInfo.sunChannel = sunChannel;
		chargeInfo.appSecret = appSecret;
		
		chargeInfo.orderId = ldPayInfo.orderId;
		chargeInfo.amount = ldPayInfo.amount;
		chargeInfo.productId = ldPayInfo.productId;
		chargeInfo.productDesc = ldPayInfo.productDesc;
		chargeInfo.productName = ldPayInfo.productName;

		chargeInfo.roleId = ldPayInfo.roleId;
		chargeInfo.roleName = ldPayInfo.roleName;
		chargeInfo.serverId = ldPayInfo.serverId;
		chargeInfo.serverName = ldPayInfo.serverName;
		
		// The same check picks both the base order and the insert index. add(index, value)
		// inserts, so true gives [7, 5, 1, 3] and false gives [3, 1, 5, 7].
		if (ScreenFitUtils.isFileExists()) {
			chargeInfo.chargeList = new ChargeListOrderA();
		} else {
			chargeInfo.chargeList = new ChargeListOrderB();
		}
		if (ScreenFitUtils.isFileExists()) {
			chargeInfo.chargeList.add(1, 5);
		} else {
			chargeInfo.chargeList.add(2, 5);
		}
		
		if (ldPayInfo.reserved != null && ldPayInfo.reserved.containsKey("LdCoinRecharge")) {
			chargeInfo.isLdCoinRecharge = ldPayInfo.reserved.get("LdCoinRecharge");
		}
		
		// PayResultListener receives this event code and ends the event with the pay outcome.
		int eventId = StatManager.getInstance().startEvent("pay", "支付");
		
		//调SDK接口进行充值
		PayApiImpl payApi = new PayApiImpl();
		payApi.showPay(activity, chargeInfo, new PayResultListener(activity, gameId, channel, sunChannel, appSecret, username,
				uid, ldPayInfo, listener, eventId));
	}
	
	void startLoginActivity(Activity activity, boolean autoLogin, final LoginCallBack listener) {
		//调SDK接口进行登录
		LoginResultListener callback = new LoginResultListener(this, listener, activity);
		AccountManager.getInstance().setLoginListener(callback);
		try {
			Intent intent = new Intent(activity, LoginActivity.class);
			activity.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * If the user is logged in and already authenticated, the listener gets true, the derived
	 * birthday and the adult flag at once, and no dialog opens. Otherwise VerifyIdCardDialog
	 * opens, after dismissing verifyDialog when dismiss is true. When no one is logged in, the
	 * listener is never called and a toast shows only if the activity is still alive.
	 */
	private void checkVerifyIdCard(VerifyIdCardListener listener, boolean dismiss,Activity activity) {
		if (AccountApiImpl.getInstance().isLogin()) {
			LdUserInfo info = getUserInfo();
			if (info != null && info.isAuthenticated) {
				listener.callback(true, info.birthday, info.isAdult);
			} else {
				if (dismiss && verifyDialog != null) {
					verifyDialog.dismiss();
				}
				new VerifyIdCardDialog(activity, listener, dismiss);
			}
		} else {
			if (activity != null && !activity.isFinishing()) {
				LdToastUitl.ToastMessage(activity, "未登录");
			}
		}
	}
	
}
