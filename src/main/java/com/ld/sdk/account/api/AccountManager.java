/*
 * Keeps one process-wide account state (init result, current session, cached user-center data,
 * messages and reserved task ids) in a lazily created singleton, and routes every account operation
 * through it. init reads game and channel ids from application meta-data and lets channel files
 * override them. It then asks ApiClient for the init payload, and most later calls need that init
 * to have succeeded and, usually, a logged-in session. Each operation sends a request through
 * ApiClient, parses the reply in a ResponseCallback, updates the shared fields and reports a
 * numeric code to the caller's listener. The usual codes are 1000 success, 1001 refusal, 1002 no
 * parsed result, 1003 status -1, 1004 bad input, 2002 not initialised and 3000 not logged in.
 */
package com.ld.sdk.account.api;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.ld.sdk.account.api.result.AccountResult;
import com.ld.sdk.account.api.result.BaseResult;
import com.ld.sdk.account.api.result.CommonResult;
import com.ld.sdk.account.api.result.EnterGameResult;
import com.ld.sdk.account.api.result.GameTaskResult;
import com.ld.sdk.account.api.result.GiftResult;
import com.ld.sdk.account.api.result.InitResult;
import com.ld.sdk.account.api.result.LDQInfoResult;
import com.ld.sdk.account.api.result.LdBitDetailsResult;
import com.ld.sdk.account.api.result.LdBitResult;
import com.ld.sdk.account.api.result.LoginCheckResult;
import com.ld.sdk.account.api.result.LoginResult;
import com.ld.sdk.account.api.result.MessageListResult;
import com.ld.sdk.account.api.result.NickNameResult;
import com.ld.sdk.account.api.result.PhoneBindResult;
import com.ld.sdk.account.api.result.TaskListResult;
import com.ld.sdk.account.api.result.VipInfoResult;
import com.ld.sdk.account.entry.VerifyCodeType;
import com.ld.sdk.account.entry.account.AccountData;
import com.ld.sdk.account.entry.account.GiftBagItem;
import com.ld.sdk.account.entry.info.AccountInfo;
import com.ld.sdk.account.entry.info.AccountMsgInfo;
import com.ld.sdk.account.entry.info.GameInfo;
import com.ld.sdk.account.entry.info.InitInfo;
import com.ld.sdk.account.entry.info.Session;
import com.ld.sdk.account.imagecompress.oss.callback.OSSProgressCallback;
import com.ld.sdk.account.imagecompress.oss.model.PutObjectRequest;
import com.ld.sdk.account.listener.AccountListener;
import com.ld.sdk.account.listener.FastRegisterListener;
import com.ld.sdk.account.listener.GameTaskListener;
import com.ld.sdk.account.listener.LDQInfoListener;
import com.ld.sdk.account.listener.LdBitDetailsListener;
import com.ld.sdk.account.listener.LdBitListener;
import com.ld.sdk.account.listener.LoginListener;
import com.ld.sdk.account.listener.MsgListener;
import com.ld.sdk.account.listener.NoticeListener;
import com.ld.sdk.account.listener.ReceiveGiftCallback;
import com.ld.sdk.account.listener.RequestListener;
import com.ld.sdk.account.listener.UploadImageListListener;
import com.ld.sdk.account.listener.UploadImageListener;
import com.ld.sdk.account.listener.VipInfoListener;
import com.ld.sdk.account.session.SessionStore;
import com.ld.sdk.account.utils.ChannelUtil;
import com.ld.sdk.account.utils.HashUtil;
import com.ld.sdk.account.utils.Logger;
import com.ld.sdk.account.utils.SharedPrefsUtil;
import com.ld.sdk.account.utils.SpChannelUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

/**
 * All state sits in instance fields of the one object that getInstance hands out, so every caller
 * shares the same session and caches. Only getInstance is synchronized; the fields themselves are
 * read and written without locking from the request callbacks.
 */
public class AccountManager {

    /**
     * Holds the session id from the last successful login or register reply. getGameTasks,
     * completeTask, sendVerifyCode, bindPhone, unbindPhone and verifyIdCard read this field
     * instead of session, and logout leaves it unchanged.
     */
    private String sessionId;
    /**
     * The three ids start as empty strings so that checks like gameId.equals("8888") never meet
     * null before init runs. init fills them from meta-data and then lets the channel files
     * replace the channel pair.
     */
    private String gameId = "";
    private String channelId = "";
    private String sunChannelId = "";
    /**
     * Stays null until init assigns it. Calls made before a successful init therefore pass null to
     * ApiClient.getInstance.
     */
    private Context context;
    /**
     * Holds the in-memory session, which each login replaces. After logout it is kept with isLogin
     * false, so getSession and the logout callback still see the last user.
     */
    private Session session;
    /**
     * Caches user-center data. getAccountData sets it on status 1; logout, clearCache and the
     * start of every login response clear it. The gift-bag helpers read it and change it in place.
     */
    private AccountData accountData;
    /**
     * Caches the message list. getMessages answers from it only while it is non-empty.
     */
    private List<AccountMsgInfo> messages;
    /**
     * Counts as "initialised" only when non-null with status 1. It also supplies quickReg,
     * isPayVerifyCard and the notice info passed on at login.
     */
    private InitResult initResult;
    private int quickReg;
    private boolean closeBaidu;
    /**
     * Kept so that login, register and the other flows can call init again with the same
     * parameters. It is null until init has been called once.
     */
    private InitInfo initInfo;
    private boolean initStarted = false; // set once init() has issued its request

    /**
     * Holds the listener of the last login when gameId is not 8888. logout reports through it.
     */
    private LoginListener loginListener;
    /**
     * Copied from initInfo.isAutoInit. Once it is true, every later init call skips the guarded
     * block and answers 1000 at once.
     */
    private boolean autoInit;
    /**
     * Holds task ids as strings. refreshReservedTasks replaces the whole list on success, and
     * reserveTask appends to it.
     */
    private List<String> reservedTasks;
    /**
     * Creates the instance lazily on first call. The method is synchronized so that two first
     * callers cannot each build their own copy.
     */
    public static synchronized AccountManager getInstance() {
        if (instance == null) {
            instance = new AccountManager();
        }
        return instance;
    }

    private static AccountManager instance;

    /**
     * Sends sessionId, userName, nickName, avatarUrl and sign to thirdPartyLogin. Reply code 0 is
     * reported as 1000 with the caller's msg; anything else becomes 1005 with the server message.
     * Every caller shown here passes a null listener, so the outcome is dropped.
     */
    private void syncSession(final Session session, final String msg, final LoginListener listener) {
        ApiClient.getInstance(context).thirdPartyLogin(session.sessionId, session.userName, session.nickName, session.avatarUrl, session.sign, new ResponseCallback() {
            @Override
            public void onResponse(String response) {
                LoginCheckResult loginCheckResult = LoginCheckResult.parse(response);
                if (listener != null) {
                    if (loginCheckResult.code == 0) {
                        listener.callback(1000, msg, session);
                    } else {
                        listener.callback(1005, loginCheckResult.message, session);
                    }
                }
            }
        });
    }

    /**
     * Returns true only when a listener is given, init has succeeded and a session is logged in.
     * It reports 2002 or 3000 otherwise. With a null listener it returns false without a callback,
     * so the calling operation does nothing.
     */
    private boolean checkReady(RequestListener listener) {
        if (listener != null) {
            if (!isInitialized()) {
                listener.callback(2002, "用户未初始化！");
            } else if (!isLoggedIn()) {
                listener.callback(3000, "用户未登录！");
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Overrides the ApiConfig default for each field of initInfo that is non-null and non-empty.
     * Null or empty fields leave the existing ApiConfig value as it was. init calls this before it
     * reads meta-data or sends any request.
     */
    private void applyInitInfo(final InitInfo initInfo) {
        if (initInfo.rootDir != null && !"".equals(initInfo.rootDir)) {
            // 用户设置的包内配置文件默认路径，改变默认路径
            ApiConfig.getInstance().setSdkPath(initInfo.rootDir);
        }
        if (initInfo.channelFile != null && !"".equals(initInfo.channelFile)) {
            // 用户设置的包内渠道文件默认路径，改变默认路径
            ApiConfig.getInstance().setChannelPath(initInfo.channelFile);
        }
        if (initInfo.newAccountFile != null && !"".equals(initInfo.newAccountFile)) {
            // 用户设置的包内用户文件默认路径，改变默认路径
            ApiConfig.getInstance().setNewUserInfoPath(initInfo.newAccountFile);
        }
        if (initInfo.hostUrl != null && !"".equals(initInfo.hostUrl)) {
            ApiConfig.getInstance().setUserHost(initInfo.hostUrl);
        }
        if (initInfo.welfareUrl != null && !"".equals(initInfo.welfareUrl)) {
            ApiConfig.getInstance().setUserCenterHost(initInfo.welfareUrl);
        }
        if (initInfo.syncUrl != null && !"".equals(initInfo.syncUrl)) {
            ApiConfig.getInstance().setLdHost(initInfo.syncUrl);
        }
    }

    /**
     * Handles the common failure cases. A null result is reported as 1002 and status -1 as 1003,
     * and both return false. Any other status returns true without a callback, leaving the
     * 1000/1001 choice to the caller. The listener must be non-null.
     */
    private boolean checkResult(BaseResult resultObj, RequestListener listener) {
        if (resultObj == null) {
            listener.callback(1002, "网络异常！");
        } else if (resultObj.status == -1) {
            listener.callback(1003, "服务器数据错误，请联系客服！");
        } else {
            return true;
        }
        return false;
    }

    /**
     * Used by changePassword and findPassword. On status 1 with a logged-in session, it stores the
     * new password, clears loginInfo and persists the session before reporting 1000, so the saved
     * credentials follow the change. Without a logged-in session it only reports 1000; other
     * statuses give 1001.
     */
    private void handleAccountResult(AccountInfo info, BaseResult resultObj, RequestListener listener) {
        if (checkResult(resultObj, listener)) {
            if (resultObj.status == 1) {
                if (isLoggedIn()) {
                    // 保存密码信息
                    session.password = info.password;
                    session.loginInfo = null;
                    AccountFileSystem.getInstance().syncSaveUserData(context, session);
                }
                listener.callback(1000, resultObj.msg);
            } else {
                listener.callback(1001, resultObj.msg);
            }
        }
    }

    /**
     * On status 1 it reports 1000 first and only then updates the session's mobile. unbindPhone
     * passes "" as the phone, so a successful unbind leaves mobile empty. The password is replaced
     * only when the caller supplied a non-empty one.
     */
    private void handleBindPhoneResult(PhoneBindResult resultObj, String phone, String password, RequestListener listener) {
        if (checkResult(resultObj, listener)) {
            if (resultObj.status == 1) {
                listener.callback(1000, resultObj.msg);
                if (session != null) {
                    session.mobile = phone;
                    if (password != null && !password.equals("")) {
                        session.password = password;
                    }
                }
            } else {
                listener.callback(1001, resultObj.msg);
            }
        }
    }

    /**
     * Used by both register flows. On status 1 it builds a fresh Session marked logged in with
     * autoLogin 1 and loginWay 0. The user name is the phone when one was given, otherwise
     * info.userName. This session is kept in memory only; nothing here persists it.
     */
    private void handleLoginResult(final AccountInfo info, AccountResult resultObj, RequestListener listener) {
        if (resultObj == null) {
            listener.callback(1002, "网络异常！");
        } else if (resultObj.status == -1) {
            listener.callback(1003, "服务器数据错误，请联系客服！");
        } else if (resultObj.status == 1) {
            Session session = new Session();
            session.isLogin = true;
            session.autoLogin = 1;
            session.loginWay = 0;
            if (info.phone != null && !info.phone.equals("")) {
                session.userName = info.phone;
            } else {
                session.userName = info.userName;
            }
            session.password = info.password;
            session.loginInfo = info.loginInfo;
            this.session = session;
            listener.callback(1000, resultObj.msg);
            sessionId = resultObj.sessionId;
        } else {
            listener.callback(1001, resultObj.msg);
        }
    }

    /**
     * Shared handler for password login, code login and responses supplied by the caller. session
     * and accountData are cleared before anything else, so any failed or gated login leaves the
     * manager logged out.
     */
    private void handleLoginResponse(String response, AccountInfo info, final LoginListener listener, final NoticeListener noticeListener) {
        boolean isSuccess = false;
        final LoginResult loginResultObj = LoginResult.parse(response);
        // For gameId 8888 the listener is not remembered, so a later logout has no one to notify.
        if (!gameId.equals("8888")) {
            this.loginListener = listener;
        }
        session = null;
        accountData = null;
        // Status 0 is checked first. A reply missing sessionId or sign is reported as 1002 before
        // status -1 is looked at, so a -1 reply lacking those fields gives 1002 rather than 1003.
        // Only status 1 goes on to the session; any other status is refused with 1001.
        if (loginResultObj.status == 0) {
            listener.callback(1001, loginResultObj.msg, null);
        } else if (loginResultObj.sessionId == null || loginResultObj.sign == null) {
            listener.callback(1002, loginResultObj.msg, null);
        } else if (loginResultObj.status == -1) {
            listener.callback(1003, "服务器数据错误，请联系客服！", null);
        } else if (loginResultObj.status == 1) {
            sessionId = loginResultObj.sessionId;
            // For loginWay 3 or 4, a non-empty server userName is kept. Otherwise a non-empty
            // server mobile is used, and with neither a fixed fallback name is used. Example:
            // server userName "" and mobile "13800000000" give "13800000000".
            if (info.loginWay == 3 || info.loginWay == 4) {
                loginResultObj.userName = loginResultObj.userName != null && !loginResultObj.userName.equals("") ? loginResultObj.userName : loginResultObj.mobile != null && !loginResultObj.mobile.equals("") ? loginResultObj.mobile : "leidian";
            } else {
                loginResultObj.userName = info.userName;
            }
            // The stored password is a hash of sessionId + "_" + sign, not the typed password. For
            // example, sessionId "abc" and sign "xyz" hash the string "abc_xyz".
            loginResultObj.password = HashUtil.hash(loginResultObj.sessionId + "_" + loginResultObj.sign);
            // Starts from the Session object that getSession returns for this user name. Fields
            // not assigned below keep whatever that object already held.
            Session session = AccountFileSystem.getSession(context, loginResultObj.userName);
            session.sessionId = loginResultObj.sessionId;
            session.hasPhone = loginResultObj.hasPhone;
            session.sign = loginResultObj.sign;
            session.userName = loginResultObj.userName;
            session.password = loginResultObj.password;
            session.loginInfo = loginResultObj.loginInfo;
            session.isPhoneRegister = loginResultObj.registerType == 1;
            session.realName = loginResultObj.realName;
            session.vipup = loginResultObj.vipup;
            session.timestamp = loginResultObj.timestamp;
            session.cardId = loginResultObj.cardId;
            session.isAdult = loginResultObj.isAdult;
            // Decodes the URL-encoded nickname. UTF-8 is always supported by the platform, so the
            // catch only logs.
            try {
                session.nickName = URLDecoder.decode(loginResultObj.nickName, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            session.avatarUrl = loginResultObj.avatarUrl;
            session.score = loginResultObj.score;
            session.ldbit = loginResultObj.ldbit;
            if (loginResultObj.hasPhone) {
                session.mobile = loginResultObj.mobile;
            }
            this.session = session;
            this.session.vipLevel = loginResultObj.vipLevel;
            this.session.loginflag = loginResultObj.loginflag;
            // A caller-supplied loginWay of 0 is stored as 1; other values are kept.
            this.session.loginWay = info.loginWay == 0 ? 1 : info.loginWay;
            // Only the first matching gate is reported: verifyFlag "1" gives 3004 with the
            // session, authType 1 with an empty cardId gives 3003, and bindFlag "2" gives 3005. In
            // each gated case the session stays in memory but is never marked logged in or saved.
            if ("1".equals(loginResultObj.verifyFlag)) {
                listener.callback(3004, "需要验证手机短信", this.session);
            } else if (loginResultObj.authType == 1 && (loginResultObj.cardId == null || loginResultObj.cardId.equals(""))) {
                listener.callback(3003, "需要实名认证", null);
            } else if ("2".equals(loginResultObj.bindFlag)) {
                listener.callback(3005, "需要绑定手机", null);
            } else {
                isSuccess = true;
            }
        } else {
            listener.callback(1001, loginResultObj.msg, null);
        }
        // Success path: the session is marked logged in with autoLogin 1 and persisted before
        // anyone is told. The notice callback reads initResult, so a successful init must have
        // come first.
        if (isSuccess) {
            sessionId = loginResultObj.sessionId;
            session.isLogin = true;
            session.autoLogin = 1;
            AccountFileSystem.getInstance().syncSaveUserData(context, session);
            noticeListener.callback(initResult.noticeInfo, loginResultObj.noticeId, loginResultObj.notice != null ? loginResultObj.notice.content : null);
            // authType 2 reports 3002 instead of 1000. Both codes carry the logged-in session.
            if (loginResultObj.authType == 2) {
                listener.callback(3002, loginResultObj.msg, session);
            } else {
                listener.callback(1000, loginResultObj.msg, session);
            }
            // Only for gameId 8888 or 58 is the new session also pushed through thirdPartyLogin,
            // with its result ignored.
            if (gameId.equals("8888") || gameId.equals("58")) {
                syncSession(session, loginResultObj.msg, null);
            }
            // Reloads the reserved-task list. It then hands the new session id to ImageUploader,
            // which the three upload methods below delegate to.
            refreshReservedTasks();
            ImageUploader.getInstance().init(context, session.sessionId);
        }
    }

    /**
     * When isLocal is set and the cached init_data is missing, unparsable or not status 1, the
     * cache is cleared and the config from getFastConfigJson is parsed instead. Only a status 1
     * result is stored and written back to init_data for the next auto init. In auto mode the same
     * listener is called once for the cached data and again when the network reply arrives.
     */
    private void handleInitResult(String response, boolean isLocal, RequestListener listener) {
        InitResult initResultObj = InitResult.parseJson(response);
        if (initResultObj == null || initResultObj.status != 1) {
            if (isLocal) {
                SharedPrefsUtil.putString(context, "init_data", "");
                response = ApiConfig.getInstance().getFastConfigJson();
                initResultObj = InitResult.parseJson(response);
            }
        }
        if (checkResult(initResultObj, listener)) {
            if (initResultObj.status != 1) {
                listener.callback(1001, TextUtils.isEmpty(initResultObj.msg) ? "初始化失败！" : initResultObj.msg);
            } else {
                initResult = initResultObj;
                SharedPrefsUtil.putString(context, "init_data", response);
                quickReg = initResult.quickReg;
                listener.callback(1000, TextUtils.isEmpty(initResult.msg) ? "初始化成功！" : initResult.msg);
            }
        }
    }

    /**
     * Returns the number of the gift whose packageId matches. It returns a single space when
     * nothing matches or no account data is cached. packageId must be non-null because equals is
     * called on it.
     */
    public String getGiftNumber(String packageId) {
        if (accountData != null && accountData.giftBagItemList != null) {
            for (GiftBagItem item : accountData.giftBagItemList) {
                if (packageId.equals(item.packageId)) {
                    return item.number;
                }
            }
        }
        return " ";
    }

    /**
     * Acts only when logged in. It turns autoLogin off and persists that only if loginInfo is
     * non-empty, then clears isLogin and both caches while keeping the session object. Code 2
     * sends the logout text and any other code sends the exit-game text. Any exception is printed
     * and swallowed.
     */
    public void logout(int code) {
        if (isLoggedIn()) {
            try {
                session.autoLogin = 0;
                if (session.loginInfo != null && !session.loginInfo.equals("")) {
                    AccountFileSystem.getInstance().syncSaveUserData(context, session);
                }
                session.isLogin = false;
                accountData = null;
                messages = null;
                if (loginListener != null) {
                    loginListener.callback(code, code == 2 ? "退出登录" : "退出游戏", session);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Updates or inserts an entry keyed by the string form of packageId. An existing entry only
     * gets the new code, and its name and desc stay as they were. Example: packageId 7 with no "7"
     * entry appends a new item. It does nothing until account data has been loaded.
     */
    public void updateGiftBag(int packageId, String name, String code, String desc) {
        if (accountData != null && accountData.giftBagItemList != null) {
            String packageIdStr = packageId + "";
            boolean find = false;
            for (GiftBagItem item : accountData.giftBagItemList) {
                if (packageIdStr.equals(item.packageId)) {
                    item.number = code;
                    find = true;
                    break;
                }
            }
            if (!find) {
                GiftBagItem giftBagItem = new GiftBagItem();
                giftBagItem.packageId = packageId + "";
                giftBagItem.name = name;
                giftBagItem.number = code;
                giftBagItem.desc = desc;
                accountData.giftBagItemList.add(giftBagItem);
            }
        }
    }

    /**
     * Entry point every flow goes through. It validates input, resolves ids, optionally applies
     * cached init data, and always issues a network init request when the guard passes.
     */
    public void init(Context ctx, InitInfo info, final RequestListener listener) {
        // Runs only when not yet initialised and not in auto mode. initStarted blocks a repeat
        // request only when gameId is 8888; for other games a call made while the first reply is
        // pending sends another request. Every other case answers 1000 at once without checking
        // initResult.
        if (!isInitialized() && !autoInit && (!initStarted || gameId == null || !gameId.equals("8888"))) {
            initInfo = info;
            // A missing InitInfo or an empty appSecret stops init with 1004 before context or any
            // field is touched.
            if (initInfo == null || initInfo.appSecret == null || initInfo.appSecret.equals("")) {
                listener.callback(1004, "参数错误！");
                return;
            }
            this.context = ctx;
            SessionStore.getInstance(context);
            // 应用配置信息，改变默认路径
            applyInitInfo(info);
            try {
                PackageManager packageManager = context.getPackageManager();
                if (packageManager != null) {
                    // Integer meta-data is tried first, with LD_GAME_ID preferred over GAME_ID.
                    // Bundle.getInt returns the default when a value was stored as a string. If
                    // any of the three comes back -1, all three are reread as strings. Example:
                    // CHANNEL_ID="abc" forces the string path for every id.
                    ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                    if (applicationInfo != null && applicationInfo.metaData != null) {
                        int appGameId = applicationInfo.metaData.getInt("LD_GAME_ID", -1);
                        if (appGameId == -1) {
                            appGameId = applicationInfo.metaData.getInt("GAME_ID", -1);
                        }
                        int appChannelId = applicationInfo.metaData.getInt("CHANNEL_ID", -1);
                        int appSunChannelId = applicationInfo.metaData.getInt("SUN_CHANNEL_ID", -1);
                        if (appGameId == -1 || appChannelId == -1 || appSunChannelId == -1) {
                            gameId = applicationInfo.metaData.getString("LD_GAME_ID", "");
                            if (gameId.equals("")) {
                                gameId = applicationInfo.metaData.getString("GAME_ID", "");
                            }
                            channelId = applicationInfo.metaData.getString("CHANNEL_ID", "");
                            sunChannelId = applicationInfo.metaData.getString("SUN_CHANNEL_ID", "");
                        } else {
                            gameId = String.valueOf(appGameId);
                            channelId = String.valueOf(appChannelId);
                            sunChannelId = String.valueOf(appSunChannelId);
                        }
                        closeBaidu = applicationInfo.metaData.getBoolean("LD_CLOSE_BAIDU", false);
                        // An empty id after either path stops init with 2000. This check only runs
                        // when meta-data exists; without meta-data the ids keep their previous
                        // values and init continues.
                        if (gameId.equals("") || channelId.equals("") || sunChannelId.equals("")) {
                            listener.callback(2000, "游戏渠道配置错误！");
                            return;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                listener.callback(2001, "游戏渠道配置异常！");
                return;
            }

            // A channel string split on "-" replaces the channel pair when it has at least two
            // parts. For example, "12-34-x" gives channelId 12 and sunChannelId 34, and a single
            // part leaves the meta-data values in place.
            String channel = ChannelUtil.getChannel(context);
            if (channel != null && !channel.equals("")) {
                String[] channels = channel.split("-");
                if (channels.length >= 2) {
                    channelId = channels[0];
                    sunChannelId = channels[1];
                }
            }

            // The SpChannelUtil value is applied after ChannelUtil, so it wins when both are
            // present.
            channel = SpChannelUtil.getSpChannel(context, context.getPackageName());
            if (channel != null && !channel.equals("")) {
                String[] channels = channel.split("-");
                if (channels.length >= 2) {
                    channelId = channels[0];
                    sunChannelId = channels[1];
                }
            }

            Logger.d("AccountMgr", "gameId:" + gameId);
            Logger.d("AccountMgr", "channelId:" + channelId);
            Logger.d("AccountMgr", "sunChannelId:" + sunChannelId);
            autoInit = initInfo.isAutoInit;
            // In auto mode the credentials are set and the cached init_data is processed first, so
            // the caller may get a result before the network answers. The network request below is
            // still sent.
            if (autoInit) {
                String content = SharedPrefsUtil.getString(context, "init_data");
                ApiClient.getInstance(context).setCredentials(gameId, channelId, sunChannelId, initInfo.appSecret);
                handleInitResult(content, true, listener);
            }
            ApiClient.getInstance(context).init(gameId, channelId, sunChannelId, initInfo.appSecret, new ResponseCallback() {
                @Override
                public void onResponse(String response) {
                    handleInitResult(response, false, listener);
                }
            });
            // Set as soon as the request has been issued, whatever its outcome.
            initStarted = true;
        } else {
            listener.callback(1000, "初始化成功");
        }
    }

    /**
     * Does nothing unless both listeners are given. It goes through init with the stored context
     * and initInfo. If init was never called, initInfo is null, init answers 1004, and login
     * reports 2002.
     */
    public void login(final AccountInfo info, final LoginListener listener, final NoticeListener noticeListener) {
        if (listener != null && noticeListener != null) {
            init(context, initInfo, new RequestListener() {
                @Override
                public void callback(int code, String msg) {
                    if (code == 1000) {
                        // An empty user name or password is rejected with 1004 before any request
                        // is sent.
                        if (TextUtils.isEmpty(info.userName) || TextUtils.isEmpty(info.password)) {
                            listener.callback(1004, "账号或密码不能为空", null);
                        } else {
                            ApiClient.getInstance(context).signIn(info.userName, info.password, info.loginInfo, info.isAutoLogin, new ResponseCallback() {
                                @Override
                                public void onResponse(String response) {
                                    handleLoginResponse(response, info, listener, noticeListener);
                                }
                            });
                        }
                    } else {
                        listener.callback(2002, "用户未初始化！", null);
                    }
                }
            });
        }
    }

    /**
     * Runs the init gate, then VerifyDesc.accountRegister, which returns "" for valid input or an
     * error text that becomes 1004. The reply is turned into a fresh logged-in session by
     * handleLoginResult.
     */
    public void register(final AccountInfo info, final RequestListener listener) {
        init(context, initInfo, new RequestListener() {
            @Override
            public void callback(int code, String message) {
                if (code != 1000) {
                    listener.callback(2002, "初始化失败！ : " + message);
                } else {
                    String error = VerifyDesc.accountRegister(info.userName, info.password, info.confirmNewPwd);
                    if (!error.equals("")) {
                        listener.callback(1004, error);
                    } else {
                        ApiClient.getInstance(context).registerAccount(info.userName, info.password, new ResponseCallback() {
                            @Override
                            public void onResponse(String response) {
                                AccountResult resultObj = AccountResult.parse(response, info.userName, info.password);
                                handleLoginResult(info, resultObj, listener);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Uses its own codes instead of the shared scheme: 0 for success, 2 when nothing could be
     * parsed, 3 when the server refused. session must already be non-null.
     */
    public void enterGame(GameInfo gameInfo, final RequestListener listener) {
        ApiClient.getInstance(context).getRoleInfo(session.sessionId, gameInfo, new ResponseCallback() {
            @Override
            public void onResponse(String response) {
                EnterGameResult gameResult = EnterGameResult.parse(response);
                if (listener != null) {
                    if (gameResult == null) {
                        Logger.d("ldsdk", "enterGame, 网络错误！！");
                        listener.callback(2,"网络错误！！");
                    } else if (gameResult.status == 1) {
                        listener.callback(0,gameResult.message);
                    } else {
                        Logger.d("ldsdk", "enterGame, " + gameResult.message);
                        listener.callback(3,gameResult.message);
                    }
                }
            }
        });
    }


    /**
     * After the init gate, the server creates an account and the generated userName, password and
     * sessionId go straight to the listener. The manager's session is not changed. On init failure
     * the three values are empty strings.
     */
    public void fastRegister(final FastRegisterListener listener) {
        init(context, initInfo, new RequestListener() {
            @Override
            public void callback(int code, String message) {
                if (code != 1000) {
                    listener.callback(2002, "初始化失败！ : " + message, "", "", "");
                } else {
                    ApiClient.getInstance(context).register(new ResponseCallback() {
                        @Override
                        public void onResponse(String response) {
                            AccountResult resultObj = AccountResult.parse(response);
                            listener.callback(resultObj.status == 1 ? 1000 : 1001, resultObj.msg, resultObj.userName, resultObj.password, resultObj.sessionId);
                        }
                    });
                }
            }
        });
    }

    /**
     * Queries gameListUrl with type "0" and the stored sessionId and gameId. result.code is passed
     * through unchanged.
     */
    public void getGameTasks(final GameTaskListener listener) {
        ApiClient.getInstance(context).fetchUserUrl(ApiConfig.gameListUrl, sessionId, gameId, "0", new ResponseCallback() {
            @Override
            public void onResponse(String response) {
                GameTaskResult result = GameTaskResult.parse(response);
                if (listener != null) {
                    listener.callBack(result.code, result.msg, result.tasks);
                }
            }
        });
    }

    /**
     * Needs neither init nor login on this side; the parsed result object is handed over whole.
     */
    public void getLdqInfo(final LDQInfoListener listener) {
        ApiClient.getInstance(context).fetchSdkInfo(new ResponseCallback() {
            @Override
            public void onResponse(String response) {
                LDQInfoResult ldqInfoResult = LDQInfoResult.parse(response);
                if (listener != null) {
                    listener.callback(ldqInfoResult);
                }
            }
        });
    }

    /**
     * Passes the range string through as given. session must be non-null because its id and sign
     * are read directly.
     */
    public void getLdBitDetails(final LdBitDetailsListener listener, String range) {
        ApiClient.getInstance(context).getLog(session.sessionId, session.sign,range, new ResponseCallback() {
            @Override
            public void onResponse(String response) {
                LdBitDetailsResult result = LdBitDetailsResult.parse(response);
                if (listener != null) {
                    listener.detailsInfo(result.details);
                }
            }
        });
    }

    /**
     * Does nothing when not logged in, and the listener is not called in that case.
     */
    public void getLdBit(final LdBitListener listener) {
        if (isLoggedIn()) {
            ApiClient.getInstance(context).getLdBitNum(session.sessionId, session.sign, new ResponseCallback() {
                @Override
                public void onResponse(String response) {
                    LdBitResult result = LdBitResult.parse(response);
                    if (listener != null) {
                        listener.ldBit( result.ldBit, result.ldBitUsed, result.ldBitGained, result.ldBitExpired, result.ldBitPending, result.ldBitRecent, result.ldBitLocked);
                    }
                }
            });
        }
    }

    /**
     * session survives logout, so the isLogin flag rather than null decides the result.
     */
    public boolean isLoggedIn() {
        return session != null && session.isLogin;
    }

    /**
     * Because && binds tighter than ||, the branch runs when initialised and logged in, or when no
     * listener is given. An empty cached list counts as no cache and triggers a fetch. Each reply
     * replaces the cache.
     */
    public void getMessages(final MsgListener listener) {
        if (isInitialized() && isLoggedIn() || listener == null) {
            if (messages != null && messages.size() > 0 && listener != null) {
                listener.callback(messages);
            } else {
                ApiClient.getInstance(context).getMsgList(session.sessionId, session.sign, new ResponseCallback() {
                    @Override
                    public void onResponse(String response) {
                        MessageListResult result = MessageListResult.parse(response, true);
                        messages = result.messages;
                        if (listener != null) {
                            listener.callback(result.messages);
                        }
                    }
                });
            }
        } else {
            listener.callback(null);
        }
    }

    /**
     * Applies the same checks as checkReady inline. On status 1 result.msg is passed with 1000,
     * otherwise with 1001. With a null listener nothing is sent.
     */
    public void getToken(final RequestListener listener) {
        if (listener != null) {
            if (!isInitialized()) {
                listener.callback(2002, "用户未初始化！");
            } else if (!isLoggedIn()) {
                listener.callback(3000, "用户未登录！");
            } else {
                ApiClient.getInstance(context).getUserToken(session.sessionId, new ResponseCallback() {
                    @Override
                    public void onResponse(String response) {
                        CommonResult result = CommonResult.parse(response, "usertoken");
                        if (result.status == 1) {
                            listener.callback(1000, result.msg);
                        } else {
                            listener.callback(1001, result.msg);
                        }
                    }
                });
            }
        }
    }

    /**
     * Sends the reward request with the given type and passes result.status to the listener as the
     * code, unmapped.
     */
    public void completeTask(final RequestListener listener, String type) {
        ApiClient.getInstance(context).fetchUserUrl(ApiConfig.rewardUrl, sessionId, gameId, type, new ResponseCallback() {
            @Override
            public void onResponse(String response) {
                CommonResult result = CommonResult.parse(response, "task");
                if (listener != null) {
                    listener.callback(result.status, result.msg);
                }
            }
        });
    }

    /**
     * When the condition fails, the failure text goes through the same callback that otherwise
     * receives result.vipInfo.
     */
    public void getVipInfo(final VipInfoListener listener) {
        if (isInitialized() && isLoggedIn() || listener == null) {
            ApiClient.getInstance(context).getVipInfo(session.sessionId, session.sign, new ResponseCallback() {
                @Override
                public void onResponse(String response) {
                    VipInfoResult result = VipInfoResult.parse(response);
                    if (listener != null) {
                        listener.callback(result.vipInfo);
                    }
                }
            });
        } else {
            listener.callback("获取VIP信息失败");
        }
    }

    /**
     * Delegates to ImageUploader, which login has initialised with the session id.
     */
    public void uploadImage(String imagePath, int type, OSSProgressCallback<PutObjectRequest> progressCallback, UploadImageListener listener) {
        ImageUploader.getInstance().uploadArticleImage(imagePath, type, progressCallback, listener);
    }

    /**
     * Status 1 is the only value that counts; a stored result with any other status still reads as
     * not initialised.
     */
    public boolean isInitialized() {
        return initResult != null && initResult.status == 1;
    }

    /**
     * Not being initialised is reported here as 1001, not 2002. The stored sessionId is sent and
     * may be null before login.
     */
    public void sendVerifyCode(final String phone, final VerifyCodeType type, final RequestListener listener) {
        if (!isInitialized()) {
            listener.callback(1001, "用户未初始化！");
            return;
        }
        String error = VerifyDesc.phoneValidation(phone);
        if (!error.equals("")) {
            listener.callback(1004, error);
        } else {
            ApiClient.getInstance(context).sendVerifyCode(phone, type, sessionId, new ResponseCallback() {
                @Override
                public void onResponse(String response) {
                    // Maps the code type to the key that CommonResult.parse reads. Binding and
                    // unbinding share "bind", and any unlisted type keeps "register".
                    String verifyType = "register";
                    switch (type) {
                        case TYPE_FIND_PASSWORD_CODE:
                            verifyType = "find";
                            break;
                        case TYPE_BANG_PHONE_CODE:
                            verifyType = "bind";
                            break;
                        case TYPE_UNBIND_PHONE_CODE:
                            verifyType = "bind";
                            break;
                        case TYPE_USER_GET_VERIFY_SMS_PHONE:
                            verifyType = "verify";
                            break;
                        case TYPE_USER_GET_PHONE_LOGIN_VERIFY_SMS:
                            verifyType = "phonelogin";
                            break;
                        default:
                            break;
                    }
                    CommonResult result = CommonResult.parse(response, verifyType);
                    if (checkResult(result, listener)) {
                        if (result.status == 1) {
                            listener.callback(1000, result.msg);
                        } else {
                            listener.callback(1001, result.msg);
                        }
                    }
                }
            });
        }
    }

    /**
     * Runs the normal login handling on a response obtained elsewhere, with all its side effects.
     * A successful response reads initResult, so init must have succeeded first.
     */
    public void loginWithResponse(String response, AccountInfo info, LoginListener loginListener, NoticeListener noticeListener) {
        handleLoginResponse(response, info, loginListener, noticeListener);
    }

    public void uploadAvatarFile(String imagePath, OSSProgressCallback<PutObjectRequest> progressCallback, UploadImageListener listener) {
        ImageUploader.getInstance().uploadAvatar(imagePath, progressCallback, listener);
    }

    /**
     * Changes the local avatar URL and syncs the session only after status 1. On failure the
     * session keeps the old URL.
     */
    public void updateAvatar(final String url, final RequestListener listener) {
        if (listener != null) {
            if (!isInitialized()) {
                listener.callback(2002, "用户未初始化！");
            } else if (!isLoggedIn()) {
                listener.callback(3000, "用户未登录！");
            } else {
                ApiClient.getInstance(context).uploadPortrait(url, session.sessionId, session.sign, new ResponseCallback() {
                    @Override
                    public void onResponse(String response) {
                        CommonResult result = CommonResult.parse(response, "upload");
                        if (checkResult(result, listener)) {
                            if (result.status == 1) {
                                session.avatarUrl = url;
                                syncSession(session, "", null);
                                listener.callback(1000, result.msg);
                            } else {
                                listener.callback(1001, result.msg);
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Hands the raw response text to the listener with code 0, without parsing it.
     */
    public void reportStep(String pathId, String step, final RequestListener listener) {
        ApiClient.getInstance(context).reportStep(pathId, step, new ResponseCallback() {
            @Override
            public void onResponse(String response) {
                listener.callback(0, response);
            }
        });
    }

    /**
     * Passes the parsed status, msg and data to the callback without changing any cached state.
     */
    public void receiveGift(String packageId, String gameId, String giftCode, final ReceiveGiftCallback callback) {
        ApiClient.getInstance(context).receivePackage(packageId, gameId, giftCode, new ResponseCallback() {
            @Override
            public void onResponse(String response) {
                GiftResult result = GiftResult.parse(response);
                callback.callback(result.status, result.msg, result.data);
            }
        });
    }

    public void uploadImages(List<String> imagePaths, int type, OSSProgressCallback<PutObjectRequest> progressCallback, UploadImageListListener listener) {
        ImageUploader.getInstance().uploadImageList(imagePaths, type, progressCallback, listener);
    }

    /**
     * Checks only that session is non-null, not isLogin, so after logout it still fetches with the
     * old session. quick forces a refetch; otherwise cached data is returned with an empty
     * message. Only status 1 replaces the cache.
     */
    public void getAccountData(final boolean quick, final AccountListener listener) {
        if (listener != null) {
            if (session == null) {
                listener.callback(3000, "用户未登录！", null);
            } else if (accountData == null || quick) {
                ApiClient.getInstance(context).getUserCenter(context.getPackageName(), session.sessionId, session.sign, new ResponseCallback() {
                    @Override
                    public void onResponse(String response) {
                        AccountData accountData = AccountData.parseJson(response);
                        if (accountData == null) {
                            listener.callback(1002, "网络异常！", null);
                        } else if (accountData.status == -1) {
                            listener.callback(1003, "服务器数据错误，请联系客服！", null);
                        } else if (accountData.status == 1) {
                            AccountManager.this.accountData = accountData;
                            listener.callback(1000, accountData.msg, accountData);
                        } else {
                            listener.callback(1001, accountData.msg, null);
                        }
                    }
                });
            } else {
                listener.callback(1000, "", accountData);
            }
        }
    }

    public void loginByCode(final AccountInfo info, final LoginListener listener, final NoticeListener noticeListener) {
        if (listener != null && noticeListener != null) {
            // Unlike login, the listener is remembered before init and the request, so logout can
            // reach it even if this login fails.
            if (!gameId.equals("8888")) {
                this.loginListener = listener;
            }
            init(context, initInfo, new RequestListener() {
                @Override
                public void callback(int code, String message) {
                    if (code == 1000) {
                        // Phone and code validation is skipped for loginWay 2. Any other way must
                        // pass it or gets 1004.
                        if (info.loginWay != 2) {
                            String error = VerifyDesc.phoneAndCodeValidation(info.phone, info.verifyCode);
                            if (!error.equals("")) {
                                listener.callback(1004, error, null);
                                return;
                            }
                        }
                        ApiClient.getInstance(context).loginWithPcode(info.userName, info.password, info.verifyCode, info.loginInfo, new ResponseCallback() {
                            @Override
                            public void onResponse(String response) {
                                handleLoginResponse(response, info, listener, noticeListener);
                            }
                        });
                    } else {
                        listener.callback(2002, "用户未初始化！", null);
                    }
                }
            });
        }
    }

    /**
     * After the init gate and validation of phone, password and code, a successful phone
     * registration becomes the new session. handleLoginResult uses the phone as the user name.
     */
    public void registerByCode(final AccountInfo info, final RequestListener listener) {
        init(context, initInfo, new RequestListener() {
            @Override
            public void callback(int code, String message) {
                if (code != 1000) {
                    listener.callback(2002, "初始化失败！ : " + message);
                } else {
                    String error = VerifyDesc.phoneAndCodePasswordValidation(info.phone, info.password, info.verifyCode);
                    if (!error.equals("")) {
                        listener.callback(1004, error);
                    } else {
                        ApiClient.getInstance(context).registerPhoneVerified(info.phone, info.password, info.verifyCode, new ResponseCallback() {
                            @Override
                            public void onResponse(String response) {
                                AccountResult resultObj = AccountResult.parsePhone(response, info.phone, info.password);
                                handleLoginResult(info, resultObj, listener);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * On code 0 the task id is added to reservedTasks, creating the list if needed and skipping
     * duplicates. The list is updated only when a listener was given, since that whole block sits
     * inside the listener check.
     */
    public void reserveTask(final String taskId, final RequestListener listener) {
        ApiClient.getInstance(context).reserveGame(taskId, session.sessionId, session.sign, new ResponseCallback() {
            @Override
            public void onResponse(String response) {
                TaskListResult result = TaskListResult.parse(response);
                if (listener != null) {
                    if (result.code == 0) {
                        if (reservedTasks == null) {
                            reservedTasks = new ArrayList<>();
                        }
                        if (!reservedTasks.contains(taskId)) {
                            reservedTasks.add(taskId);
                        }
                    }
                    listener.callback(result.code, result.msg);
                }
            }
        });
    }

    /**
     * Compares the int id with stored string ids, so 42 matches "42" but not "042". It returns
     * false before any task list has been loaded.
     */
    public boolean isTaskReserved(int taskId) {
        if (reservedTasks != null) {
            for (String reservedTaskId : reservedTasks) {
                if (reservedTaskId.equals(taskId + "")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Login is judged by the stored sessionId, and its absence is reported as 2002. A successful
     * bind records the phone in the session through handleBindPhoneResult.
     */
    public void bindPhone(final AccountInfo info, final RequestListener listener) {
        if (sessionId == null || sessionId.equals("")) {
            listener.callback(2002, "用户未登录！");
        } else {
            String error = VerifyDesc.phoneAndCodeValidation(info.phone, info.verifyCode);
            if (!error.equals("")) {
                listener.callback(1004, error);
            } else {
                ApiClient.getInstance(context).verifyBindPhoneCode(info.phone, sessionId, info.verifyCode, new ResponseCallback() {
                    @Override
                    public void onResponse(String response) {
                        PhoneBindResult result = PhoneBindResult.parse(response);
                        handleBindPhoneResult(result, info.phone, info.password, listener);
                    }
                });
            }
        }
    }

    /**
     * Answers true only for a logged-in user with a non-empty cached gift list that contains the
     * package id. Every cached item must have a non-null packageId.
     */
    public boolean hasGiftBag(int packageId) {
        if (isLoggedIn() && accountData != null && accountData.giftBagItemList != null && accountData.giftBagItemList.size() > 0) {
            for (GiftBagItem item : accountData.giftBagItemList) {
                if (item.packageId.equals(packageId + "")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Passes "" as the phone to handleBindPhoneResult, so a successful unbind clears the session's
     * mobile.
     */
    public void unbindPhone(final AccountInfo info, final RequestListener listener) {
        if (sessionId == null || sessionId.equals("")) {
            listener.callback(2002, "用户未登录！");
        } else {
            String error = VerifyDesc.phoneAndCodeValidation(info.phone, info.verifyCode);
            if (!error.equals("")) {
                listener.callback(1004, error);
            } else {
                ApiClient.getInstance(context).verifyUnbindPhoneCode(info.phone, sessionId, info.verifyCode, new ResponseCallback() {
                    @Override
                    public void onResponse(String response) {
                        PhoneBindResult result = PhoneBindResult.parse(response);
                        handleBindPhoneResult(result, "", info.password, listener);
                    }
                });
            }
        }
    }

    /**
     * Returns false until an init result exists.
     */
    public boolean isPayVerifyCard() {
        return initResult != null && initResult.isPayVerifyCard;
    }

    public String getGameId() {
        return gameId;
    }

    /**
     * When VerifyDesc.nickNameValidation returns false, this method returns without calling the
     * listener. On status 1 the local nickname is updated and synced.
     */
    public void updateNickName(final AccountInfo info, final RequestListener listener) {
        if (!checkReady(listener)) {
            return;
        }
        if (!VerifyDesc.nickNameValidation(context, info.nickName)) {
            return;
        }
        ApiClient.getInstance(context).updateNickname(info.nickName, session.sign, session.sessionId, new ResponseCallback() {
            @Override
            public void onResponse(String response) {
                NickNameResult result = NickNameResult.parse(response);
                if (checkResult(result, listener)) {
                    if (result.status == 1) {
                        session.nickName = info.nickName;
                        syncSession(session, "", null);
                        listener.callback(1000, result.msg);
                    } else {
                        listener.callback(1001, result.msg);
                    }
                }
            }
        });
    }

    public String getChannelId() {
        return channelId;
    }

    /**
     * On status 1 the success callback's message is the adult flag as text, for example "1". The
     * session's card, real name and adult flag are updated if a session exists.
     */
    public void verifyIdCard(final AccountInfo info, final RequestListener listener) {
        if (!isInitialized()) {
            listener.callback(2002, "用户未初始化！");
        } else if (sessionId == null || sessionId.equals("")) {
            listener.callback(3000, "用户未登录！");
        } else {
            String error = VerifyDesc.verifyIdCard(info.card, info.realName);
            if (!error.equals("")) {
                listener.callback(1004, error);
            } else {
                ApiClient.getInstance(context).verifyIdCard(sessionId, "0", info.card, info.realName, new ResponseCallback() {
                    @Override
                    public void onResponse(String response) {
                        CommonResult result = CommonResult.parse(response, "verify");
                        if (checkResult(result, listener)) {
                            if (result.status == 1) {
                                if (session != null) {
                                    session.cardId = info.card;
                                    session.realName = info.realName;
                                    session.isAdult = result.adult == 1;
                                }
                                listener.callback(1000, result.adult + "");
                            } else {
                                listener.callback(1001, result.msg);
                            }

                        }
                    }
                });
            }
        }
    }

    public String getSunChannelId() {
        return sunChannelId;
    }

    /**
     * Same gate as updateNickName: failed checkReady or VerifyDesc.passwordValidation returns
     * without a callback from here. On success handleAccountResult stores the new password.
     */
    public void changePassword(final AccountInfo info, final RequestListener listener) {
        if (!checkReady(listener)) {
            return;
        }
        if (!VerifyDesc.passwordValidation(context, info.password, info.confirmNewPwd, info.oldPassword)) {
            return;
        }
        ApiClient.getInstance(context).modifyPassword(session.sessionId, session.sign, info.oldPassword, info.password, new ResponseCallback() {
            @Override
            public void onResponse(String response) {
                CommonResult result = CommonResult.parse(response, "modify");
                handleAccountResult(info, result, listener);
            }
        });
    }

    public InitResult getInitResult() {
        return initResult;
    }

    /**
     * After the init gate it sends phone, new password and code to verifyFindPwdCode. A logged-in
     * session then stores the new password via handleAccountResult.
     */
    public void findPassword(final AccountInfo info, final RequestListener listener) {
        init(context, initInfo, new RequestListener() {
            @Override
            public void callback(int code, String message) {
                if (code != 1000) {
                    listener.callback(2002, "初始化失败！ : " + message);
                } else {
                    String error = VerifyDesc.phoneAndCodePasswordValidation(info.phone, info.password, info.verifyCode);
                    if (!error.equals("")) {
                        listener.callback(1004, error);
                    } else {
                        ApiClient.getInstance(context).verifyFindPwdCode(info.phone, info.password, info.verifyCode, new ResponseCallback() {
                            @Override
                            public void onResponse(String response) {
                                PhoneBindResult result = PhoneBindResult.parse(response);
                                handleAccountResult(info, result, listener);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Returns the boolean meta-data flag read during init; it is false until then or when the key
     * is absent.
     */
    public boolean isCloseBaidu() {
        return closeBaidu;
    }

    public int getQuickReg() {
        return quickReg;
    }

    /**
     * Falls back to the first session in SessionStore when none is in memory, and returns null
     * when the store is empty. A session returned this way is not marked logged in by this method.
     */
    public Session getSession() {
        Session currentSession;
        if (this.session != null) {
            currentSession = this.session;
        } else {
            Session[] sessions = SessionStore.getInstance(context).getAllSessions();
            currentSession = (sessions == null || sessions.length < 1) ? null : sessions[0];
        }
        return currentSession;
    }

    /**
     * Forces the next getAccountData and getMessages calls to fetch from the server again.
     */
    public void clearCache() {
        this.accountData = null;
        this.messages = null;
    }

    /**
     * Replaces the reserved-task list only on code 0; a failed reply keeps the previous list.
     * session must be non-null because its id and sign are read directly.
     */
    public void refreshReservedTasks() {
        ApiClient.getInstance(context).getReservedList(session.sessionId, session.sign, new ResponseCallback() {
            @Override
            public void onResponse(String response) {
                TaskListResult result = TaskListResult.parse(response);
                if (result.code == 0) {
                    reservedTasks = result.tasks;
                }
            }
        });
    }
}
