/*
 * Sends the account requests: each is a form-encoded HTTP POST to the host ApiConfig names for it at
 * request time plus a plain path (the mission URLs get the form as query of a GET), carrying the game
 * and channel ids and "signature" = MD5 of the sorted "key=value" pairs joined by "&" plus the app
 * secret. It runs on TaskExecutor and answers the ResponseCallback once on the main thread with the
 * reply body, or null when the request failed.
 */
package com.ld.sdk.account.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ld.sdk.account.entry.VerifyCodeType;
import com.ld.sdk.account.entry.info.GameInfo;
import com.ld.sdk.account.entry.info.Session;
import com.ld.sdk.account.utils.HashUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

/**
 * The public methods only choose a host and path and list their key/value pairs; all building,
 * signing and sending happens in send, using the credentials held on this singleton.
 */
public class ApiClient {
    private static ApiClient instance;
    /**
     * Used to post each callback to the main thread after the network work has finished on the
     * executor.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The empty defaults mean requests made before setCredentials still go out, carrying empty ids
     * and signed with an empty secret.
     */
    private String gameId = "";
    private String channelId = "";
    private String sunChannelId = "";
    private String appSecret = "";

    /**
     * The context is not needed, so calls made before init (context still null) work too.
     */
    public static synchronized ApiClient getInstance(Context context) {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    /**
     * send reads these fields on the caller's thread while building the request, so a request that
     * has already been built keeps the old values; ids should not be null, because send passes
     * them to URLEncoder.encode.
     */
    public void setCredentials(String gameId, String channelId, String sunChannelId, String appSecret) {
        this.gameId = gameId;
        this.channelId = channelId;
        this.sunChannelId = sunChannelId;
        this.appSecret = appSecret;
    }

    public void init(String gameId, String channelId, String sunChannelId, String appSecret, ResponseCallback callback) {
        // Stored before the request is built, so sdk/init itself already carries the new ids and
        // is signed with the new secret.
        setCredentials(gameId, channelId, sunChannelId, appSecret);
        user("sdk/init", callback);
    }

    public void signIn(String userName, String password, String loginInfo, boolean isAutoLogin, ResponseCallback callback) {
        // The boolean is sent as the text "1" or "0", since every parameter goes over the wire as
        // a string.
        user("account/sign-in", callback, "user_name", userName, "password", password, "login_info", loginInfo, "auto_login", isAutoLogin ? "1" : "0");
    }

    public void loginWithPcode(String userName, String password, String verifyCode, String loginInfo, ResponseCallback callback) {
        user("account/login-pcode", callback, "user_name", userName, "password", password, "verify_code", verifyCode, "login_info", loginInfo);
    }

    public void registerAccount(String userName, String password, ResponseCallback callback) {
        user("account/register-account", callback, "user_name", userName, "password", password);
    }

    public void registerPhoneVerified(String phone, String password, String verifyCode, ResponseCallback callback) {
        user("account/register-phone", callback, "phone", phone, "password", password, "verify_code", verifyCode);
    }

    public void register(ResponseCallback callback) {
        user("account/register-fast", callback);
    }

    public void sendVerifyCode(String phone, VerifyCodeType type, String sessionId, ResponseCallback callback) {
        // The enum constant's name is sent as it is, so renaming a VerifyCodeType constant changes
        // the value the server receives.
        user("account/send-verify-code", callback, "phone", phone, "type", type.name(), "session_id", sessionId);
    }

    public void verifyBindPhoneCode(String phone, String sessionId, String verifyCode, ResponseCallback callback) {
        user("account/bind-phone", callback, "phone", phone, "session_id", sessionId, "verify_code", verifyCode);
    }

    public void verifyUnbindPhoneCode(String phone, String sessionId, String verifyCode, ResponseCallback callback) {
        user("account/unbind-phone", callback, "phone", phone, "session_id", sessionId, "verify_code", verifyCode);
    }

    public void verifyFindPwdCode(String phone, String newPassword, String verifyCode, ResponseCallback callback) {
        user("account/find-password", callback, "phone", phone, "password", newPassword, "verify_code", verifyCode);
    }

    public void modifyPassword(String sessionId, String sign, String oldPassword, String newPassword, ResponseCallback callback) {
        user("account/modify-password", callback, "session_id", sessionId, "sign", sign, "old_password", oldPassword, "password", newPassword);
    }

    public void updateNickname(String nickName, String sign, String sessionId, ResponseCallback callback) {
        user("account/update-nickname", callback, "nick_name", nickName, "sign", sign, "session_id", sessionId);
    }

    public void uploadPortrait(String avatarUrl, String sessionId, String sign, ResponseCallback callback) {
        user("account/upload-portrait", callback, "avatar_url", avatarUrl, "session_id", sessionId, "sign", sign);
    }

    public void verifyIdCard(String sessionId, String type, String cardNo, String realName, ResponseCallback callback) {
        user("account/verify-id-card", callback, "session_id", sessionId, "type", type, "card_no", cardNo, "real_name", realName);
    }

    public void getUserToken(String sessionId, ResponseCallback callback) {
        user("account/user-token", callback, "session_id", sessionId);
    }

    public void getRoleInfo(String sessionId, GameInfo gameInfo, ResponseCallback callback) {
        // gameInfo itself must not be null, since its fields are read here; any null field is sent
        // as an empty string.
        user("game/role-info", callback, "session_id", sessionId, "uid", gameInfo.uid, "server_id", gameInfo.serverId,
                "server_name", gameInfo.serverName, "role_id", gameInfo.roleId, "level", gameInfo.level, "role_name", gameInfo.roleName,
                "role_type", gameInfo.roleType, "money", gameInfo.money, "party_name", gameInfo.partyName);
    }

    public void createOrder(String sessionId, String sign, String orderId, String amount, String productName, String payType,
            String ldCoinRecharge, ResponseCallback callback) {
        user("charge/create-order", callback, "session_id", sessionId, "sign", sign, "order_id", orderId, "amount", amount,
                "product_name", productName, "pay_type", payType, "ld_coin_recharge", ldCoinRecharge);
    }

    public void getUserCenter(String packageName, String sessionId, String sign, ResponseCallback callback) {
        // The center/ paths go to ApiConfig's user-center host, while the account/ paths go to the
        // user host.
        center("center/user-center", callback, "package_name", packageName, "session_id", sessionId, "sign", sign);
    }

    public void getMsgList(String sessionId, String sign, ResponseCallback callback) {
        center("center/msg-list", callback, "session_id", sessionId, "sign", sign);
    }

    public void getVipInfo(String sessionId, String sign, ResponseCallback callback) {
        center("center/vip-info", callback, "session_id", sessionId, "sign", sign);
    }

    public void getLdBitNum(String sessionId, String sign, ResponseCallback callback) {
        center("center/ldbit-num", callback, "session_id", sessionId, "sign", sign);
    }

    public void getLog(String sessionId, String sign, String range, ResponseCallback callback) {
        center("center/ldbit-log", callback, "session_id", sessionId, "sign", sign, "range", range);
    }

    /**
     * The caller passes no session, so the current one is added here.
     */
    public void receivePackage(String packageId, String gameId, String verifyCode, ResponseCallback callback) {
        // The session is read when the call is made; without one, session_id and sign go out as
        // empty strings.
        Session session = AccountManager.getInstance().getSession();
        center("center/receive-package", callback, "package_id", packageId, "package_game_id", gameId, "verify_code", verifyCode,
                "session_id", session == null ? null : session.sessionId, "sign", session == null ? null : session.sign);
    }

    public void thirdPartyLogin(String sessionId, String userName, String nickName, String avatarUrl, String sign, ResponseCallback callback) {
        // The sync/ and reserve/ paths use the LD host with a full path and skip the user and
        // center helpers.
        send(ApiConfig.getInstance().getLdHost() + "sync/third-party-login", false, callback, "session_id", sessionId, "user_name", userName,
                "nick_name", nickName, "avatar_url", avatarUrl, "sign", sign);
    }

    public void reserveGame(String taskId, String sessionId, String sign, ResponseCallback callback) {
        send(ApiConfig.getInstance().getLdHost() + "reserve/reserve-game", false, callback, "task_id", taskId, "session_id", sessionId, "sign", sign);
    }

    public void getReservedList(String sessionId, String sign, ResponseCallback callback) {
        send(ApiConfig.getInstance().getLdHost() + "reserve/reserved-list", false, callback, "session_id", sessionId, "sign", sign);
    }

    /**
     * baseUrl is a full URL ending in "?"; the parameters become its query.
     */
    public void fetchUserUrl(String baseUrl, String sessionId, String gameId, String type, ResponseCallback callback) {
        // With get set, send appends the signed body to baseUrl, giving a URL such as
        // base?channel_id=…&game_id=…&signature=…; the game_id passed here replaces the stored
        // gameId, because later puts overwrite earlier ones.
        send(baseUrl, true, callback, "session_id", sessionId, "game_id", gameId, "type", type);
    }

    public void reportStep(String pathId, String step, ResponseCallback callback) {
        send(ApiConfig.getInstance().getApiHost() + "stat/report-step", false, callback, "path_id", pathId, "step", step);
    }

    public void fetchSdkInfo(ResponseCallback callback) {
        // Sends no parameters of its own, but still carries the four common ones and a signature.
        send(ApiConfig.getInstance().getAppStoreHost() + "store/sdk-info", false, callback);
    }

    private void user(String path, ResponseCallback callback, String... keyValues) {
        send(ApiConfig.getInstance().getUserHost() + path, false, callback, keyValues);
    }

    private void center(String path, ResponseCallback callback, String... keyValues) {
        send(ApiConfig.getInstance().getUserCenterHost() + path, false, callback, keyValues);
    }

    private void send(final String url, final boolean get, final ResponseCallback callback, String... keyValues) {
        // The TreeMap keeps keys in String order, which sets the order of the signed text, and a
        // caller key equal to one of the four common keys replaces that common value.
        Map<String, String> params = new TreeMap<>();
        params.put("game_id", gameId);
        params.put("channel_id", channelId);
        params.put("sun_channel_id", sunChannelId);
        // Seconds since the epoch; for example, 1234567890123 ms becomes "1234567890".
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        // keyValues must hold key/value pairs; an odd count makes keyValues[i + 1] throw. Null
        // values become empty strings, so those keys are still sent and signed.
        for (int i = 0; i < keyValues.length; i += 2) {
            params.put(keyValues[i], keyValues[i + 1] == null ? "" : keyValues[i + 1]);
        }
        StringBuilder plain = new StringBuilder();
        StringBuilder form = new StringBuilder();
        try {
            for (Map.Entry<String, String> param : params.entrySet()) {
                // The signed text keeps the raw values with no leading "&"; for a=1 and b=x y it
                // reads "a=1&b=x y", while the form reads "a=1&b=x+y&".
                plain.append(plain.length() == 0 ? "" : "&").append(param.getKey()).append('=').append(param.getValue());
                // Every pair is followed by "&", so the signature pair can be appended directly
                // with no extra separator.
                form.append(param.getKey()).append('=').append(URLEncoder.encode(param.getValue(), "UTF-8")).append('&');
            }
        } catch (IOException e) {
            // URLEncoder declares UnsupportedEncodingException, an IOException, but UTF-8 is
            // always supported on Java, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
        // The secret follows the last value directly, as in "…&timestamp=1234567890" followed by
        // the secret, and the signature key is not part of the text it signs.
        final String body = form.append("signature=").append(HashUtil.hash(plain + appSecret)).toString();
        // Everything up to here runs on the caller's thread; only the connection and the reading
        // of the reply run on the executor.
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                String reply = null;
                try {
                    // A GET puts the whole body into the URL; a POST leaves the URL bare and
                    // writes the body below.
                    HttpURLConnection conn = (HttpURLConnection) new URL(get ? url + body : url).openConnection();
                    // Connect and read each time out after 15 s; a timeout is an IOException, so
                    // the callback gets null.
                    conn.setConnectTimeout(15 * 1000);
                    conn.setReadTimeout(15 * 1000);
                    if (!get) {
                        conn.setDoOutput(true);
                        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                        try (OutputStream out = conn.getOutputStream()) {
                            out.write(body.getBytes("UTF-8"));
                        }
                    }
                    // Any status other than 200 leaves reply null without reading the body, so
                    // callers cannot tell a server error from a network failure.
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        try (InputStream in = conn.getInputStream()) {
                            byte[] buffer = new byte[4096];
                            // read returns -1 at the end of the stream, and with a non-empty
                            // buffer it never returns 0, so the loop ends exactly at end of
                            // stream.
                            for (int n; (n = in.read(buffer)) > 0; ) {
                                bytes.write(buffer, 0, n);
                            }
                        }
                        reply = bytes.toString("UTF-8");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                final String result = reply;
                // Posted even when reply is null, so each send answers its callback once, on the
                // main thread; callback must not be null, or the failure happens there.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResponse(result);
                    }
                });
            }
        });
    }
}
