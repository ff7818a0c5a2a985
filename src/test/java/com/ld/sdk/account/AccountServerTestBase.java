package com.ld.sdk.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.ld.example.Screens;
import com.ld.sdk.account.api.AccountFileSystem;
import com.ld.sdk.account.api.AccountManager;
import com.ld.sdk.account.api.ApiClient;
import com.ld.sdk.account.api.ApiConfig;
import com.ld.sdk.account.api.ImageUploader;
import com.ld.sdk.account.api.result.LDQInfoResult;
import com.ld.sdk.account.entry.VerifyCodeType;
import com.ld.sdk.account.entry.account.AccountData;
import com.ld.sdk.account.entry.info.AccountInfo;
import com.ld.sdk.account.entry.info.AccountMsgInfo;
import com.ld.sdk.account.entry.info.InitInfo;
import com.ld.sdk.account.entry.info.NoticeInfo;
import com.ld.sdk.account.entry.info.Session;
import com.ld.sdk.account.entry.info.UserNoticeInfo;
import com.ld.sdk.account.listener.AccountListener;
import com.ld.sdk.account.listener.GameTaskListener;
import com.ld.sdk.account.listener.LDQInfoListener;
import com.ld.sdk.account.listener.LdBitDetailsListener;
import com.ld.sdk.account.listener.LoginListener;
import com.ld.sdk.account.listener.MsgListener;
import com.ld.sdk.account.listener.NoticeListener;
import com.ld.sdk.account.listener.ReceiveGiftCallback;
import com.ld.sdk.account.listener.RequestListener;
import com.ld.sdk.account.listener.UploadImageListener;
import com.ld.sdk.account.listener.VipInfoListener;
import com.ld.sdk.account.session.SessionStore;
import com.ld.sdk.stub.AccountServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;

/** Starts the server stand-in on loopback, gives the app its game and channel meta-data, and resets the SDK's singletons. */
public abstract class AccountServerTestBase {

    protected AccountServer server;
    protected Context context;
    protected AccountApiImpl api;

    @Before
    public void startServer() throws Exception {
        // Each listed class must declare a static field named instance, or setup fails with
        // NoSuchFieldException. Nulling the fields makes every getInstance build a new object, so
        // init state, sessions and base URLs do not carry over between tests. This runs before api
        // is fetched.
        for (Class<?> type : new Class<?>[]{AccountApiImpl.class, AccountManager.class, com.ld.sdk.AccountManager.class, ApiConfig.class, ApiClient.class,
                com.ld.sdk.LdSdkManger.class, com.ld.sdk.account.ui.floatview.FlyingBall.class,
                AccountFileSystem.class, ImageUploader.class, SessionStore.class, com.ld.sdk.analytics.StatManager.class}) {
            Field field = type.getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        }
        // The server must be running before initInfo reads its baseUrl.
        server = new AccountServer();
        server.start();
        context = RuntimeEnvironment.getApplication();
        Screens.installGame(context);
        api = AccountApiImpl.getInstance();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected InitInfo initInfo(String appSecret) {
        InitInfo info = new InitInfo();
        info.appSecret = appSecret;
        info.hostUrl = server.baseUrl();
        info.welfareUrl = server.baseUrl();
        info.syncUrl = server.baseUrl();
        return info;
    }

    protected Reply init() {
        Reply reply = new Reply();
        api.init(context, initInfo(server.appSecret()), reply);
        return reply.await();
    }

    protected static AccountInfo account(String userName, String password) {
        // confirmNewPwd copies the password, so registration passes the match check unless a test
        // overwrites it.
        AccountInfo info = new AccountInfo();
        info.userName = userName;
        info.password = password;
        info.confirmNewPwd = password;
        return info;
    }

    protected Reply register(String userName, String password) {
        Reply reply = new Reply();
        api.accountReg(account(userName, password), reply);
        return reply.await();
    }

    protected Reply login(AccountInfo info) {
        Reply reply = new Reply();
        api.login(info, reply, reply);
        return reply.await();
    }

    /** Asks the stand-in for an SMS code of the given kind and returns the code it sent. */
    protected String smsCode(String phone, VerifyCodeType type) {
        // Asserts that the send succeeded first, because lastCode only knows codes the server
        // actually issued for that phone.
        Reply reply = new Reply();
        api.waitCode(phone, type, reply);
        assertEquals(reply.await().msg, 1000, reply.code);
        return server.lastCode(phone);
    }

    /** Registers and logs in an account, returning its session. */
    protected Session loggedIn(String userName, String password) {
        // Each step is asserted, so a broken init, registration or login fails at that step. The
        // session is the value carried by the login reply.
        assertEquals(1000, init().code);
        assertEquals(1000, register(userName, password).code);
        Reply reply = login(account(userName, password));
        assertEquals(reply.msg, 1000, reply.code);
        return (Session) reply.value;
    }

    /** Waits on the main looper until a condition holds, as the app's main thread would. */
    protected static void idleUntil(java.util.concurrent.Callable<Boolean> condition) {
        // Ten-second deadline. Each pass runs the main looper's pending tasks and then sleeps 5 ms
        // so background threads can post. The timeout assertion propagates as is, while exceptions
        // from the condition are wrapped in an AssertionError.
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                assertTrue("timed out", System.currentTimeMillis() < end);
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(5);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Records the first answer given to any of the SDK's listener types. */
    public static class Reply implements RequestListener, LoginListener, NoticeListener, AccountListener, MsgListener,
            VipInfoListener, LdBitDetailsListener, GameTaskListener, ReceiveGiftCallback, LDQInfoListener, UploadImageListener {
        /**
         * Public so a test can clear answered and wait for a later callback, as the logout test
         * does.
         */
        public boolean answered;
        public int code;
        public String msg;
        public Object value;

        public Reply await() {
            idleUntil(() -> answered);
            return this;
        }

        /**
         * Later callbacks are ignored, so code, msg and value always describe the first answer.
         */
        private void answer(int code, String msg, Object value) {
            if (!answered) {
                answered = true;
                this.code = code;
                this.msg = msg;
                this.value = value;
            }
        }

        @Override public void callback(int code, String msg) { answer(code, msg, null); }
        @Override public void callback(int code, String msg, Session session) { answer(code, msg, session); }
        /**
         * The notice callback records nothing, so a login counts as answered only once its session
         * callback arrives.
         */
        @Override public void callback(NoticeInfo notice, UserNoticeInfo userNotice, List<AccountMsgInfo> msgs) { }
        @Override public void callback(int code, String msg, AccountData data) { answer(code, msg, data); }
        /**
         * Callbacks that carry no code record 1000, so await and the code checks work the same way
         * for every listener.
         */
        @Override public void callback(List<AccountMsgInfo> messages) { answer(1000, null, messages); }
        @Override public void callback(String vipInfo) { answer(1000, vipInfo, null); }
        @Override public void detailsInfo(List<com.ld.sdk.account.entry.info.DetailsInfo> details) { answer(1000, null, details); }
        @Override public void callBack(int code, String msg, List<com.ld.sdk.account.entry.info.GameTaskInfo> tasks) { answer(code, msg, tasks); }
        @Override public void callback(int status, String msg, String data) { answer(status, msg, data); }
        /**
         * The LDQ answer takes its code from the result itself, which a successful query reports
         * as 1.
         */
        @Override public void callback(LDQInfoResult result) { answer(result.code, null, result); }
        @Override public void callBack(int code, String msg) { answer(code, msg, null); }
    }
}
