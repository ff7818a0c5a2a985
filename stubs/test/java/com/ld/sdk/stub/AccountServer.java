/*
 * Stands in for the account and billing server (user, user-center, sync, mission, statistics and
 * app-store hosts) and for the object-storage service with its policy URL, on a free loopback port.
 * It answers ApiClient's signed form posts by path name from accounts, sessions, SMS codes, phones,
 * real names, roles, orders and reservations kept in memory, with lists seeded from account-server.json.
 * It answers https too, through a CONNECT tunnel on loopback that ends TLS with a self-signed
 * certificate for the storage and policy hosts.
 */
package com.ld.sdk.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;


/**
 * start() also makes it the JVM's HTTP proxy, so the SDK's fixed hosts (object storage, policy URL,
 * api, app-store and mission hosts) reach it while loopback calls go straight; stop() undoes that.
 * Likewise it is the HTTPS proxy: a CONNECT tunnel whose TLS it ends, with a certificate the JVM trusts.
 * Point ApiConfig's hosts and InitInfo.hostUrl/welfareUrl/syncUrl at baseUrl(): requests are told
 * apart by the last two path segments ("account/sign-in"), whatever host or prefix they came by.
 */
public class AccountServer {
    private static class Account {
        String userName, password, phone, loginInfo, nickName = "", avatarUrl = "", realName = "", cardId = "";
        boolean adult, phoneRegister, phoneCheck;
        final Set<String> roles = new HashSet<>();
        final Map<String, String> orders = new HashMap<>(); // orderId -> amount, all unpaid
        final Map<String, String> gifts = new HashMap<>();
        final List<String> reserved = new ArrayList<>();
        final Set<String> rewarded = new HashSet<>();
    }

    private final JSONObject data;
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, String[]> sessions = new HashMap<>(); // sessionId -> {userName, sign}
    private final Map<String, String> codes = new HashMap<>(); // phone -> last SMS code
    private final Map<String, String[]> tokens = new HashMap<>(); // security token -> {key id, key secret} it was issued with
    private final Map<String, byte[]> objects = new HashMap<>(); // object key -> bytes
    private final Random random = new Random();
    private int nextUser = 100001;
    private HttpServer server;
    private ServerSocket tunnel;
    private static SSLContext tls; // made once, for the certificate of the storage and policy hosts

    public AccountServer() throws Exception {
        try (InputStream in = AccountServer.class.getResourceAsStream("account-server.json")) {
            data = new JSONObject(new String(readAll(in), StandardCharsets.UTF_8));
        }
    }

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        tunnel = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        new Thread(this::tunnel).start();
        HttpsURLConnection.setDefaultSSLSocketFactory(tls().getSocketFactory());
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(tunnel.getLocalPort()));
    }

    public void stop() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
        server.stop(0);
        try {
            tunnel.close();
        } catch (IOException ignored) {
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /**
     * The secret the server signs with; InitInfo.appSecret must equal it.
     */
    public String appSecret() {
        return data.optString("appSecret");
    }

    /**
     * Changes one value of the "fast" config that init answers with (e.g. verifyimg).
     */
    public synchronized void setInitConfig(String key, String value) throws Exception {
        data.getJSONObject("init").getJSONObject("fast").put(key, value);
    }

    /**
     * Changes one value that every login answers with (e.g. authType, noticeId).
     */
    public synchronized void setLoginValue(String key, Object value) throws Exception {
        data.getJSONObject("login").put(key, value);
    }

    /**
     * The roles ("serverId/roleId") the account has entered the game with.
     */
    public synchronized Set<String> roles(String userName) {
        return new HashSet<>(accounts.get(userName).roles);
    }

    /**
     * Makes the account's next password login answer that its phone must be checked by SMS first.
     */
    public synchronized void askPhoneCheck(String userName) {
        accounts.get(userName).phoneCheck = true;
    }

    /**
     * The last SMS code "sent" to the phone and not used yet, or null.
     */
    public synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    /**
     * A key pair made by keytool, in a temp PKCS12 file, both served and trusted.
     */
    private static synchronized SSLContext tls() throws IOException {
        if (tls == null) {
            File file = File.createTempFile("account-server", ".p12");
            file.delete();
            file.deleteOnExit();
            char[] password = "account-server".toCharArray();
            Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                    "-alias", "account-server", "-keyalg", "EC", "-validity", "1", "-dname", "CN=apitest.vendor.example",
                    "-ext", "SAN=dns:apitest.vendor.example,dns:oss-cn-shanghai.aliyuncs.com",
                    "-storetype", "PKCS12", "-keystore", file.getPath(), "-storepass", new String(password))
                    .redirectErrorStream(true).start();
            String output = new String(readAll(keytool.getInputStream()), StandardCharsets.UTF_8);
            try {
                if (keytool.waitFor() != 0) {
                    throw new IOException("keytool: " + output);
                }
                KeyStore store = KeyStore.getInstance("PKCS12");
                try (InputStream in = new FileInputStream(file)) {
                    store.load(in, password);
                }
                KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                keys.init(store, password);
                TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                trust.init(store);
                tls = SSLContext.getInstance("TLS");
                tls.init(keys.getKeyManagers(), trust.getTrustManagers(), null);
            } catch (GeneralSecurityException | InterruptedException e) {
                throw new IOException(e);
            }
        }
        return tls;
    }

    /**
     * Accepts proxy connections: each CONNECT is answered, its TLS ended, and the request handed to
     * the plain port as a proxy request (absolute URL, connection closed after the answer).
     */
    private void tunnel() {
        while (true) {
            try {
                Socket client = tunnel.accept();
                new Thread(() -> connect(client)).start();
            } catch (IOException closed) {
                return;
            }
        }
    }

    private void connect(Socket client) {
        try (Socket c = client; Socket target = new Socket("127.0.0.1", server.getAddress().getPort())) {
            String[] connect = readLine(c.getInputStream()).split(" ");
            while (!readLine(c.getInputStream()).isEmpty()) { // the rest of the CONNECT head
            }
            c.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.UTF_8));
            Socket tls = tls().getSocketFactory().createSocket(c, "127.0.0.1", c.getPort(), true);
            ((SSLSocket) tls).setUseClientMode(false);
            String[] request = readLine(tls.getInputStream()).split(" ", 2);
            String host = "https://" + connect[1].substring(0, connect[1].lastIndexOf(':'));
            target.getOutputStream().write((request[0] + " " + host + request[1] + "\r\nConnection: close\r\n").getBytes(StandardCharsets.UTF_8));
            new Thread(() -> pipe(target, tls)).start();
            pipe(tls, target);
        } catch (IOException ignored) {
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int b; (b = in.read()) != '\n'; ) {
            if (b < 0) {
                throw new IOException("closed");
            }
            line.write(b);
        }
        return line.toString("UTF-8").trim();
    }

    /**
     * Copies one way until either side ends, then closes both sockets.
     */
    private static void pipe(Socket from, Socket to) {
        try (Socket in = from; Socket out = to) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.getInputStream().read(buffer)) > 0; ) {
                out.getOutputStream().write(buffer, 0, n);
            }
        } catch (IOException ignored) {
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        byte[] body = readAll(exchange.getRequestBody());
        URI uri = exchange.getRequestURI();
        String path = uri.getPath();
        int status = 200;
        byte[] reply;
        synchronized (this) {
            try {
                if ("PUT".equals(exchange.getRequestMethod())) {
                    // Only the Security-Token header is matched against the tokens that
                    // aliyunPolicy issued, and any Authorization header is ignored. Aliyun OSS, by
                    // contrast, also checks each upload's signature made with the issued access
                    // key.
                    if (!tokens.containsKey(exchange.getRequestHeaders().getFirst("Security-Token"))) {
                        status = 403;
                        reply = "AccessDenied".getBytes(StandardCharsets.UTF_8);
                    } else {
                        objects.put(path.substring(path.indexOf('/', 1) + 1), body);
                        reply = new byte[0];
                    }
                } else if (objects.containsKey(path.substring(1))) {
                    reply = objects.get(path.substring(1));
                } else {
                    Map<String, String> params = params(uri.getRawQuery());
                    params.putAll(params(new String(body, StandardCharsets.UTF_8)));
                    JSONObject answer = answer(path, params);
                    status = answer == null ? 404 : 200;
                    reply = String.valueOf(answer).getBytes(StandardCharsets.UTF_8);
                }
            } catch (Exception e) {
                e.printStackTrace();
                status = 500;
                reply = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
            }
        }
        exchange.sendResponseHeaders(status, reply.length == 0 ? -1 : reply.length);
        exchange.getResponseBody().write(reply);
        exchange.close();
    }

    private JSONObject answer(String path, Map<String, String> p) throws Exception {
        if (path.endsWith("/aliyunPolicy")) {
            if (!sessions.containsKey(p.get("app_key"))) {
                return refused("会话无效");
            }
            String[] token = {"STS." + hex(8), hex(16)};
            String securityToken = hex(24);
            tokens.put(securityToken, token);
            return json("status", 1, "accessKeyId", token[0], "accessKeySecret", token[1], "securityToken", securityToken);
        }
        Map<String, String> signed = new TreeMap<>(p);
        String signature = signed.remove("signature");
        StringBuilder plain = new StringBuilder();
        for (Map.Entry<String, String> param : signed.entrySet()) {
            plain.append(plain.length() == 0 ? "" : "&").append(param.getKey()).append('=').append(param.getValue());
        }
        if (!md5(plain + appSecret()).equals(signature)) {
            return refused("签名错误");
        }
        String[] segments = path.split("/");
        String name = segments.length < 2 ? path : segments[segments.length - 2] + "/" + segments[segments.length - 1];
        Account a = user(p);
        String phone = p.get("phone");
        switch (name) {
            case "sdk/init":
                return copy(data.getJSONObject("init")).put("status", 1);
            case "account/register-account":
                if (accounts.containsKey(p.get("user_name"))) {
                    return refused("账号已存在");
                }
                return registered(create(p.get("user_name"), p.get("password"), null), "注册成功");
            case "account/register-phone":
                if (owner(phone) != null || accounts.containsKey(phone)) {
                    return refused("该手机号已注册");
                }
                if (!useCode(phone, p.get("verify_code"))) {
                    return refused("验证码错误");
                }
                return registered(create(phone, p.get("password"), phone), "注册成功");
            case "account/register-fast": {
                String password = String.format("%08d", random.nextInt(100000000));
                return registered(create("ld" + nextUser++, password, null), "注册成功").put("password", password);
            }
            case "account/sign-in": {
                Account account = accounts.get(p.get("user_name"));
                if (account == null) {
                    return refused("账号不存在");
                }
                boolean auto = "1".equals(p.get("auto_login"))
                        && (p.get("login_info").equals(account.loginInfo) || replaysSession(account, p.get("password")));
                if (!auto && !p.get("password").equals(account.password)) {
                    return refused("密码错误");
                }
                return login(account);
            }
            case "account/login-pcode": {
                Account account = accounts.containsKey(p.get("user_name")) ? accounts.get(p.get("user_name")) : owner(p.get("user_name"));
                String codePhone = account != null && account.phone != null ? account.phone : p.get("user_name");
                if (!useCode(codePhone, p.get("verify_code"))) {
                    return refused("验证码错误");
                }
                if (account != null) {
                    account.phoneCheck = false;
                }
                return login(account != null ? account : create(codePhone, p.get("password"), codePhone));
            }
            case "account/send-verify-code": {
                String type = p.get("type");
                if ((type.equals("TYPE_REGISTER_CODE") || type.equals("TYPE_BANG_PHONE_CODE")) && owner(phone) != null) {
                    return refused("该手机号已被绑定");
                }
                if (type.equals("TYPE_FIND_PASSWORD_CODE") && owner(phone) == null) {
                    return refused("该手机号未绑定账号");
                }
                if (type.equals("TYPE_UNBIND_PHONE_CODE") && (a == null || !phone.equals(a.phone))) {
                    return refused("该手机号不是当前账号绑定的手机");
                }
                sendCode(phone);
                return ok("验证码已发送");
            }
            case "account/find-password": {
                Account account = owner(phone);
                if (account == null || !useCode(phone, p.get("verify_code"))) {
                    return refused("验证码错误");
                }
                account.password = p.get("password");
                return ok("密码已重置");
            }
            case "sync/third-party-login":
                return a == null ? json("code", -1, "message", "会话无效") : json("code", 0, "message", "同步成功");
            case "store/sdk-info":
                return copy(data.getJSONObject("sdkInfo"));
            case "stat/report-step":
                return ok("已记录 " + p.get("path_id") + "/" + p.get("step"));
        }
        if (a == null) {
            return refused("用户未登录");
        }
        switch (name) {
            case "account/bind-phone":
                if (owner(phone) != null) {
                    return refused("该手机号已被绑定");
                }
                if (!useCode(phone, p.get("verify_code"))) {
                    return refused("验证码错误");
                }
                a.phone = phone;
                a.phoneCheck = false;
                return ok("绑定成功");
            case "account/unbind-phone":
                if (!phone.equals(a.phone) || !useCode(phone, p.get("verify_code"))) {
                    return refused("验证码错误");
                }
                a.phone = null;
                return ok("解绑成功");
            case "account/modify-password":
                if (!p.get("old_password").equals(a.password)) {
                    return refused("原密码错误");
                }
                a.password = p.get("password");
                return ok("密码修改成功");
            case "account/update-nickname":
                a.nickName = p.get("nick_name");
                return ok("昵称修改成功");
            case "account/upload-portrait":
                a.avatarUrl = p.get("avatar_url");
                return ok("头像修改成功");
            case "account/verify-id-card": {
                String card = p.get("card_no");
                LocalDate birth;
                try {
                    birth = LocalDate.parse(card.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
                } catch (Exception e) {
                    return refused("身份证号码无效");
                }
                a.cardId = card;
                a.realName = p.get("real_name");
                a.adult = !birth.plusYears(18).isAfter(LocalDate.now());
                return ok("实名认证成功").put("adult", a.adult ? 1 : 0);
            }
            case "account/user-token":
                return ok(md5(p.get("session_id") + "_token"));
            case "game/role-info": {
                boolean known = !a.roles.add(p.get("server_id") + "/" + p.get("role_id"));
                return json("status", 1, "message", (known ? "进入游戏：" : "创建角色：") + p.get("role_name"));
            }
            case "charge/create-order": {
                // Billing never completes a payment here: every order stays unpaid.
                String orderId = p.get("order_id");
                if (!a.orders.containsKey(orderId)) {
                    a.orders.put(orderId, p.get("amount"));
                }
                return refused("订单未支付").put("orderId", orderId).put("amount", a.orders.get(orderId));
            }
            case "center/user-center": {
                JSONArray gifts = new JSONArray();
                for (int i = 0; i < data.getJSONArray("gifts").length(); i++) {
                    JSONObject gift = copy(data.getJSONArray("gifts").getJSONObject(i));
                    gifts.put(gift.put("number", a.gifts.containsKey(gift.getString("packageId")) ? a.gifts.get(gift.getString("packageId")) : ""));
                }
                return ok("ok").put("vipLevel", data.getJSONObject("login").getString("vipLevel")).put("giftBagItemList", gifts)
                        .put("couponsItemList", data.getJSONArray("coupons")).put("orderItemList", data.getJSONArray("orders"));
            }
            case "center/msg-list":
                return ok("ok").put("messages", data.getJSONArray("messages"));
            case "center/vip-info":
                return ok("ok").put("vipInfo", data.getString("vipInfo"));
            case "center/ldbit-num":
                return copy(data.getJSONObject("ldBit")).put("status", 1);
            case "center/ldbit-log":
                return ok("ok").put("details", data.getJSONArray("ldBitDetails"));
            case "center/receive-package": {
                String packageId = p.get("package_id");
                JSONObject gift = find(data.getJSONArray("gifts"), "packageId", packageId);
                if (gift == null) {
                    return refused("礼包不存在");
                }
                if (a.gifts.containsKey(packageId)) {
                    return ok("已领取").put("data", a.gifts.get(packageId));
                }
                // A gift marked "verify" needs the SMS code sent to the bound phone; "ldmnq" asks for it.
                if (gift.optBoolean("verify")) {
                    if (a.phone == null) {
                        return refused("请先绑定手机");
                    }
                    if ("ldmnq".equals(p.get("verify_code"))) {
                        sendCode(a.phone);
                        return refused("验证码已发送");
                    }
                    if (!useCode(a.phone, p.get("verify_code"))) {
                        return json("status", 2, "msg", "该礼包需要验证手机短信");
                    }
                }
                a.gifts.put(packageId, hex(5).toUpperCase());
                return ok("领取成功").put("data", a.gifts.get(packageId));
            }
            case "reserve/reserve-game":
                if (!a.reserved.contains(p.get("task_id"))) {
                    a.reserved.add(p.get("task_id"));
                }
                return json("code", 0, "msg", "预约成功", "tasks", new JSONArray(a.reserved));
            case "reserve/reserved-list":
                return json("code", 0, "msg", "ok", "tasks", new JSONArray(a.reserved));
            case "mission/game-list": {
                JSONArray tasks = new JSONArray();
                for (int i = 0; i < data.getJSONArray("tasks").length(); i++) {
                    JSONObject task = copy(data.getJSONArray("tasks").getJSONObject(i));
                    tasks.put(a.rewarded.contains(task.getString("id")) ? task.put("status", 2) : task);
                }
                return json("code", 0, "msg", "ok", "tasks", tasks);
            }
            case "mission/reward": {
                JSONObject task = find(data.getJSONArray("tasks"), "id", p.get("type"));
                if (task == null || task.getInt("status") != 1) {
                    return refused("任务未完成");
                }
                if (!a.rewarded.add(task.getString("id"))) {
                    return refused("奖励已领取");
                }
                return json("code", 0, "msg", "领取成功");
            }
            default:
                return null;
        }
    }

    private Account create(String userName, String password, String phone) {
        Account account = new Account();
        account.userName = userName;
        account.password = password;
        account.phone = phone;
        account.phoneRegister = phone != null;
        accounts.put(userName, account);
        return account;
    }

    private JSONObject registered(Account account, String msg) throws Exception {
        String sessionId = hex(16);
        sessions.put(sessionId, new String[]{account.userName, hex(16)});
        return ok(msg).put("sessionId", sessionId).put("userName", account.userName);
    }

    private JSONObject login(Account a) throws Exception {
        String sessionId = hex(16);
        String sign = hex(16);
        sessions.put(sessionId, new String[]{a.userName, sign});
        a.loginInfo = hex(16);
        return copy(data.getJSONObject("login")).put("status", 1).put("msg", "登录成功").put("sessionId", sessionId).put("sign", sign)
                .put("verifyFlag", a.phoneCheck ? "1" : "0")
                .put("userName", a.userName).put("mobile", a.phone == null ? "" : a.phone).put("hasPhone", a.phone != null)
                .put("loginInfo", a.loginInfo).put("nickName", URLEncoder.encode(a.nickName, "UTF-8")).put("avatarUrl", a.avatarUrl)
                .put("realName", a.realName).put("cardId", a.cardId).put("isAdult", a.adult).put("registerType", a.phoneRegister ? 1 : 0)
                .put("timestamp", String.valueOf(System.currentTimeMillis() / 1000))
                .put("notice", json("content", data.getJSONArray("messages")));
    }

    /**
     * The account of the request's session_id; a sign, when sent, must be that session's.
     */
    private Account user(Map<String, String> p) {
        String[] session = sessions.get(p.get("session_id"));
        String sign = p.get("sign");
        return session == null || (sign != null && !sign.isEmpty() && !sign.equals(session[1])) ? null : accounts.get(session[0]);
    }

    /**
     * An auto-login sends the hash of one of the account's earlier sessionId_sign pairs as password.
     */
    private boolean replaysSession(Account account, String password) throws Exception {
        for (Map.Entry<String, String[]> session : sessions.entrySet()) {
            if (session.getValue()[0].equals(account.userName) && md5(session.getKey() + "_" + session.getValue()[1]).equals(password)) {
                return true;
            }
        }
        return false;
    }

    private Account owner(String phone) {
        for (Account account : accounts.values()) {
            if (phone != null && phone.equals(account.phone)) {
                return account;
            }
        }
        return null;
    }

    private void sendCode(String phone) {
        // The code never leaves the process. It is printed to standard output and kept in codes
        // for lastCode and useCode, where a real SMS endpoint would text it to the phone.
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("AccountServer: SMS code " + code + " sent to " + phone);
    }

    private boolean useCode(String phone, String code) {
        if (phone == null || code == null || !code.equals(codes.get(phone))) {
            return false;
        }
        codes.remove(phone);
        return true;
    }

    private static JSONObject find(JSONArray array, String key, String value) throws Exception {
        for (int i = 0; i < array.length(); i++) {
            if (array.getJSONObject(i).optString(key).equals(value)) {
                return array.getJSONObject(i);
            }
        }
        return null;
    }

    private static JSONObject ok(String msg) throws Exception {
        return json("status", 1, "msg", msg);
    }

    /**
     * Refusal for every reply family: status 0 for the status/msg replies, code -1 for the code ones.
     */
    private static JSONObject refused(String msg) throws Exception {
        return json("status", 0, "code", -1, "msg", msg, "message", msg);
    }

    private static JSONObject json(Object... keyValues) throws Exception {
        JSONObject json = new JSONObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            json.put((String) keyValues[i], keyValues[i + 1]);
        }
        return json;
    }

    private static JSONObject copy(JSONObject json) throws Exception {
        return new JSONObject(json.toString());
    }

    private static Map<String, String> params(String form) throws Exception {
        Map<String, String> params = new HashMap<>();
        for (String pair : form == null || form.isEmpty() ? new String[0] : form.split("&")) {
            int eq = pair.indexOf('=');
            params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return params;
    }

    private String hex(int bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes; i++) {
            sb.append(String.format("%02x", random.nextInt(256)));
        }
        return sb.toString();
    }

    private static String md5(String text) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
