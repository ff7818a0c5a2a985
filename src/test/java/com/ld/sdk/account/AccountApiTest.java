/*
 * Drives the account SDK end to end against the loopback account server that the base class
 * starts, covering init, registration, password, SMS and helper-app login, phone and password
 * jobs, profile updates, user-center queries, game tasks and logout. Each test passes a Reply as
 * the listener and blocks in await() until the SDK's callback runs on the main looper. Most tests
 * first call init() or loggedIn(), because later calls work on the initialized singleton api and
 * its current session. The assertions expect 1000 on success, 1001 where the server refuses the
 * request and 1004 where the input is malformed.
 */
package com.ld.sdk.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.ld.sdk.account.api.result.LDQInfoResult;
import com.ld.sdk.account.entry.VerifyCodeType;
import com.ld.sdk.account.entry.account.AccountData;
import com.ld.sdk.account.entry.info.AccountInfo;
import com.ld.sdk.account.entry.info.AccountMsgInfo;
import com.ld.sdk.account.entry.info.DetailsInfo;
import com.ld.sdk.account.entry.info.GameInfo;
import com.ld.sdk.account.entry.info.GameTaskInfo;
import com.ld.sdk.account.entry.info.Session;
import com.ld.sdk.account.listener.LdBitListener;
import com.ld.sdk.account.session.SessionStore;
import com.ld.sdk.account.utils.PasswordCipher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AccountApiTest extends AccountServerTestBase {

    @Test
    public void initReadsTheIdsFromMetaDataAndNeedsAnAppSecret() {
        // An empty app secret is refused with 1004 and leaves the API uninitialized. A second init
        // with the server's real secret then succeeds, and the ids it reports are the ones the
        // base class put into the app's meta-data.
        Reply refused = new Reply();
        api.init(context, initInfo(""), refused);
        assertEquals(1004, refused.await().code);
        assertFalse(api.isInit());

        assertEquals(1000, init().code);
        assertTrue(api.isInit());
        assertEquals("1234", api.getGameId());
        assertEquals("5", api.getChannelId());
        assertEquals("6", api.getSunChannelId());
        assertTrue(api.isPayVerifyCard());
    }

    @Test
    public void initWithAWrongSecretIsRefused() {
        // A secret that the server does not accept yields 1001 rather than the 1004 given for an
        // empty one.
        Reply reply = new Reply();
        api.init(context, initInfo("not-the-secret"), reply);
        assertEquals(1001, reply.await().code);
        assertFalse(api.isInit());
    }

    @Test
    public void registersAccountsAndPhoneAccounts() {
        // A successful registration also logs the account in, so the session carries the new name.
        // Registering the same name again gives 1001, and a three-character password gives 1004.
        assertEquals(1000, init().code);
        assertEquals(1000, register("player01", "secret123").code);
        assertTrue(api.isLogin());
        assertEquals("player01", api.getCurSession().userName);
        assertEquals(1001, register("player01", "other123").code);
        assertEquals(1004, register("player02", "123").code);
        // account() copies the password into confirmNewPwd, so the confirmation has to be
        // overwritten here to produce a mismatch, which is refused with 1004.
        AccountInfo mismatch = account("player02", "secret123");
        mismatch.confirmNewPwd = "secret124";
        Reply reply = new Reply();
        api.accountReg(mismatch, reply);
        assertEquals(1004, reply.await().code);

        AccountInfo phone = account(null, "phone1234");
        phone.phone = "13800138000";
        phone.verifyCode = smsCode(phone.phone, VerifyCodeType.TYPE_REGISTER_CODE);
        Reply phoneReply = new Reply();
        api.phoneReg(phone, phoneReply);
        assertEquals(1000, phoneReply.await().code);
        assertEquals("13800138000", api.getCurSession().userName);
    }

    @Test
    public void registerBeforeInitIsRefused() {
        // Without init every request is refused with 2002, before any server call is checked.
        assertEquals(2002, register("player01", "secret123").code);
    }

    @Test
    public void passwordLoginSavesTheSessionForTheNextLogin() {
        Session session = loggedIn("player01", "secret123");
        assertEquals("player01", session.userName);
        assertTrue(api.isLogin());
        // The session is written to a shared properties file on external storage. The write is
        // asynchronous, so the test polls until the decrypted file mentions the user. The file
        // must not hold the password, while SessionStore does keep it.
        File accountFile = new File(Environment.getExternalStorageDirectory(), "ldsdk/ld_new_user_info.properties");
        idleUntil(() -> shared(accountFile).contains("player01"));
        assertFalse(shared(accountFile).contains(session.password));
        Session saved = SessionStore.getInstance(context).findSessionByUserName("player01");
        assertEquals(session.password, saved.password);

        // A wrong password gets 1001 from the server, and an empty one gets 1004.
        assertEquals(1001, login(account("player01", "wrong123")).code);
        assertEquals(1004, login(account("player01", "")).code);

        // Auto-login replays the saved password together with the saved loginInfo, which is the
        // path taken on the next app start.
        AccountInfo auto = account(saved.userName, saved.password);
        auto.loginInfo = saved.loginInfo;
        auto.isAutoLogin = true;
        assertEquals(1000, login(auto).code);
    }

    /** The account file other apps can read, as the SDK's cipher gives it back. */
    private static String shared(File file) {
        // Returns "" on any failure, including a file that is not written yet, so the idleUntil
        // poll above keeps waiting instead of throwing.
        try {
            return new PasswordCipher().decrypt(new String(Files.readAllBytes(file.toPath()), "UTF-8"));
        } catch (Exception e) {
            return "";
        }
    }

    @Test
    public void helperAppLoginRepliesAnswerOnceWithTheServersName() {
        // Feeds raw helper-app replies to setLoginResult with loginWay 3. Status 1 without a
        // session gives 1002, and status 2 gives 1001. The codes list holding exactly two entries
        // shows that each reply answered its listener once.
        assertEquals(1000, init().code);
        List<Integer> codes = new ArrayList<>();
        AccountInfo qq = account("", "");
        qq.loginWay = 3;
        api.setLoginResult("{\"status\":1,\"msg\":\"无会话\"}", qq, (code, msg, session) -> codes.add(code), (notice, user, msgs) -> { });
        api.setLoginResult("{\"status\":2,\"msg\":\"冻结\",\"sessionId\":\"s1\",\"sign\":\"g1\"}", qq, (code, msg, session) -> codes.add(code), (notice, user, msgs) -> { });
        assertEquals(Arrays.asList(1002, 1001), codes);
        Reply reply = new Reply();
        // Here reply.code is read without await because setLoginResult answers synchronously. The
        // session's userName comes from the server's reply, not from the empty AccountInfo.
        api.setLoginResult("{\"status\":1,\"sessionId\":\"s2\",\"sign\":\"g2\",\"userName\":\"qq_player\",\"nickName\":\"\"}", qq, reply, reply);
        assertEquals(1000, reply.code);
        assertEquals("qq_player", ((Session) reply.value).userName);
    }

    @Test
    public void logsInBySmsCode() {
        assertEquals(1000, init().code);
        // SMS login uses loginWay 2 and the phone number as the user name. The code is requested
        // with the phone-login verify type so that the server accepts it.
        AccountInfo info = new AccountInfo();
        info.phone = "13900139000";
        info.userName = info.phone;
        info.loginWay = 2;
        info.verifyCode = smsCode(info.phone, VerifyCodeType.TYPE_USER_GET_PHONE_LOGIN_VERIFY_SMS);
        Reply reply = new Reply();
        api.verifyLogin(info, reply, reply);
        assertEquals(reply.await().msg, 1000, reply.code);
        assertTrue(api.isLogin());
    }

    @Test
    public void phoneAndPasswordJobsGoThroughSmsCodes() throws Exception {
        Session session = loggedIn("player01", "secret123");
        AccountInfo bind = new AccountInfo();
        bind.phone = "13700137000";
        // "000000" is not the code the server issued, so binding is refused with 1001. The real
        // code then binds the phone and updates the session's mobile.
        bind.verifyCode = "000000";
        Reply wrongCode = new Reply();
        api.bindPhone(bind, wrongCode);
        assertEquals(1001, wrongCode.await().code);
        bind.verifyCode = smsCode(bind.phone, VerifyCodeType.TYPE_BANG_PHONE_CODE);
        Reply bound = new Reply();
        api.bindPhone(bind, bound);
        assertEquals(1000, bound.await().code);
        assertEquals("13700137000", api.getCurSession().mobile);

        // The steps must run in this order. Find-password needs the phone bound above, changing
        // the password needs "found1234" as the old password, and each login proves the previous
        // step took effect.
        AccountInfo find = account(null, "found1234");
        find.phone = bind.phone;
        find.verifyCode = smsCode(find.phone, VerifyCodeType.TYPE_FIND_PASSWORD_CODE);
        Reply found = new Reply();
        api.findPassword(find, found);
        assertEquals(1000, found.await().code);
        assertEquals(1000, login(account("player01", "found1234")).code);

        AccountInfo change = account(null, "changed123");
        change.oldPassword = "wrongold1";
        Reply refused = new Reply();
        api.modifyPwdByOldPwd(change, refused);
        assertEquals(1001, refused.await().code);
        change.oldPassword = "found1234";
        Reply changed = new Reply();
        api.modifyPwdByOldPwd(change, changed);
        assertEquals(1000, changed.await().code);
        assertEquals(1000, login(account("player01", "changed123")).code);

        // Unbinding with a fresh unbind code clears the session's mobile to "".
        AccountInfo unbind = new AccountInfo();
        unbind.phone = bind.phone;
        unbind.verifyCode = smsCode(unbind.phone, VerifyCodeType.TYPE_UNBIND_PHONE_CODE);
        Reply unbound = new Reply();
        api.unBindPhone(unbind, unbound);
        assertEquals(1000, unbound.await().code);
        assertEquals("", api.getCurSession().mobile);
    }

    @Test
    public void profileJobsUpdateTheSession() throws Exception {
        loggedIn("player01", "secret123");
        AccountInfo nick = new AccountInfo();
        nick.nickName = "小明";
        Reply renamed = new Reply();
        api.updateNickName(nick, renamed);
        assertEquals(1000, renamed.await().code);
        assertEquals("小明", api.getCurSession().nickName);

        // A 17-character card number is malformed and gives 1004. The 18-character number with its
        // check digit verifies, answers "1" in msg and marks the session as adult.
        AccountInfo badId = new AccountInfo();
        badId.realName = "张三";
        badId.card = "11010519491231002";
        Reply malformed = new Reply();
        api.verifyIdCard(badId, malformed);
        assertEquals(1004, malformed.await().code);
        AccountInfo id = new AccountInfo();
        id.realName = "张三";
        id.card = "11010519491231002X";
        Reply verified = new Reply();
        api.verifyIdCard(id, verified);
        assertEquals(1000, verified.await().code);
        assertEquals("1", verified.msg);
        assertTrue(api.getCurSession().isAdult);

        Reply token = new Reply();
        api.getUserToken(token);
        assertEquals(1000, token.await().code);
        assertFalse(token.msg.isEmpty());

        // Uploads a small file and then downloads it from the returned avatarUrl. Comparing the
        // bytes shows the upload reached the server and that the session's URL points at it.
        File picture = new File(context.getCacheDir(), "avatar.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write("avatar-bytes".getBytes("UTF-8"));
        }
        Reply uploaded = new Reply();
        api.onAvatarImageUpload(picture.getPath(), null, uploaded);
        assertEquals(uploaded.await().msg, 1000, uploaded.code);
        try (InputStream in = new URL(api.getCurSession().avatarUrl).openStream()) {
            // The 12-byte payload fits in one 64-byte buffer, so a single read is compared against
            // the text.
            byte[] bytes = new byte[64];
            assertEquals("avatar-bytes", new String(bytes, 0, in.read(bytes), "UTF-8"));
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void userCenterDataComesFromTheServer() {
        loggedIn("player01", "secret123");
        Reply data = new Reply();
        api.queryAccountData(true, data);
        assertEquals(1000, data.await().code);
        AccountData accountData = (AccountData) data.value;
        assertEquals(2, accountData.giftBagItemList.size());
        assertEquals(2, accountData.couponsItemList.size());

        Reply messages = new Reply();
        api.getMsgList(messages);
        assertEquals(2, ((List<AccountMsgInfo>) messages.await().value).size());
        Reply vip = new Reply();
        api.getVipInfo(vip);
        assertTrue(vip.await().msg.startsWith("VIP1"));
        // LdBitListener is not one of the types Reply implements, so the balance is captured in an
        // array. The -1 sentinel marks that no answer has arrived yet.
        final int[] balance = {-1};
        api.getLdBitNum(new LdBitListener() {
            @Override
            public void ldBit(int ldBit, String used, String gained, String expired, String pending, int recent, String locked) {
                balance[0] = ldBit;
            }
        });
        idleUntil(() -> balance[0] != -1);
        assertEquals(120, balance[0]);
        Reply details = new Reply();
        api.getActiveDetails(details, "2");
        assertEquals(2, ((List<DetailsInfo>) details.await().value).size());

        Reply gift = new Reply();
        api.receiveGift("7", "1234", "", gift);
        assertEquals(1, gift.await().code);
        assertNotNull(gift.value);
        Reply ldq = new Reply();
        api.getLDQVersionInfo(ldq);
        assertEquals(1, ((LDQInfoResult) ldq.await().value).code);
        Reply funnel = new Reply();
        api.onFunnel("3", "1", funnel);
        assertEquals(0, funnel.await().code);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void gameTasksAreListedClaimedAndReserved() {
        // Claiming task "1" succeeds with 1, and task "2" is not done, so it gives 0. A
        // reservation of game 42 answers 0, after which isBespeak reports only 42 as reserved.
        loggedIn("player01", "secret123");
        Reply tasks = new Reply();
        api.getGameTask(tasks);
        assertEquals(2, ((List<GameTaskInfo>) tasks.await().value).size());
        Reply claimed = new Reply();
        api.getGameTaskReward(claimed, "1");
        assertEquals(1, claimed.await().code);
        Reply notDone = new Reply();
        api.getGameTaskReward(notDone, "2");
        assertEquals(0, notDone.await().code);

        Reply reserved = new Reply();
        api.onBespeak("42", reserved);
        assertEquals(0, reserved.await().code);
        assertTrue(api.isBespeak(42));
        assertFalse(api.isBespeak(43));
    }

    @Test
    public void entersTheGameAndLogsOut() {
        // The role's uid is the session id, and entering the game answers 0.
        Session session = loggedIn("player01", "secret123");
        GameInfo role = new GameInfo();
        role.uid = session.sessionId;
        role.serverId = "1";
        role.serverName = "一区";
        role.roleId = "r1";
        role.roleName = "勇者";
        role.level = "10";
        Reply entered = new Reply();
        api.entry_game(role, entered);
        assertEquals(0, entered.await().code);

        // The login listener also receives logout. The test waits for the login answer and then
        // clears answered so that Reply records the next callback. logoutPage(2) then arrives with
        // code 2 and ends the session.
        Reply loggedOut = new Reply();
        api.login(account("player01", "secret123"), loggedOut, loggedOut);
        loggedOut.await();
        loggedOut.answered = false;
        api.logoutPage(2);
        assertEquals(2, loggedOut.await().code);
        assertFalse(api.isLogin());
    }
}
