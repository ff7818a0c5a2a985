/*
 * The shared user/device store on external storage: the file ld_user_store in the ldsdk folder,
 * holding PasswordCipher.encrypt of {"deviceId":..., "list":[{"userName","password","loginInfo",
 * "loginWay","portrait_url"}]}, newest user first. Other apps can read it, so the password is
 * always written empty. It is used instead of the older account file
 * once the file exists; the device id in it is provided by whoever creates the store.
 */
package com.ld.sdk.account.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.ld.sdk.account.api.ApiConfig;
import com.ld.sdk.account.entry.info.PublicUserInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps the account list as one encrypted JSON object next to the user info file. readStore
 * decrypts and parses it, writeUserList rewrites only its "list" key, and saveUserInfo and
 * deleteUserInfo each run a read-modify-write under the class lock. Readers get an empty object or
 * list whenever the file is missing or cannot be decoded.
 */
public class SdCardUserStore {
    private static final String STORE_NAME = "ld_user_store";

    private static File storeFile() {
        // The store sits in the parent folder of the configured user info path under the external
        // storage root.
        File userInfoFile = new File(Environment.getExternalStorageDirectory() + ApiConfig.getInstance().getUserInfoPath());
        return new File(userInfoFile.getParentFile(), STORE_NAME);
    }

    public static boolean isNewSdkStore(Context context) {
        return storeFile().isFile();
    }

    private static synchronized JSONObject readStore() {
        File file = storeFile();
        if (!file.isFile()) {
            return new JSONObject();
        }
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            // The whole file is read at once; writeUserList writes it as a single Base64 line.
            byte[] data = new byte[(int) file.length()];
            in.readFully(data);
            String text = new String(data, StandardCharsets.UTF_8).trim();
            if (!text.isEmpty()) {
                // Bad Base64, a wrong key or padding, or malformed JSON all land in the catch and
                // give an empty object, which then reads as no users and no device id.
                return new JSONObject(new PasswordCipher().decrypt(text));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new JSONObject();
    }

    private static void writeUserList(List<PublicUserInfo> list) {
        File file = storeFile();
        try {
            JSONArray users = new JSONArray();
            for (PublicUserInfo user : list) {
                JSONObject obj = new JSONObject();
                obj.put("userName", user.username);
                // The password is blanked on every write, so readUserList hands back "" for it.
                obj.put("password", "");
                obj.put("loginInfo", user.login_info);
                obj.put("loginWay", user.login_way);
                obj.put("portrait_url", user.portrait_url);
                users.put(obj);
            }
            // The store is read again so deviceId and any other keys survive; only "list" is
            // replaced.
            JSONObject store = readStore();
            store.put("list", users);
            file.getParentFile().mkdirs();
            // Opened without append, so each write replaces the whole file; encrypt draws a new
            // random IV, so the file text changes even for the same list.
            try (OutputStream out = new FileOutputStream(file, false)) {
                out.write(new PasswordCipher().encrypt(store.toString()).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static List<PublicUserInfo> readUserList(Context context) {
        List<PublicUserInfo> result = new ArrayList<>();
        JSONArray users = readStore().optJSONArray("list");
        for (int i = 0; users != null && i < users.length(); i++) {
            JSONObject obj = users.optJSONObject(i);
            PublicUserInfo user = new PublicUserInfo();
            user.username = obj.optString("userName");
            user.password = obj.optString("password");
            user.login_info = obj.optString("loginInfo");
            // optInt yields 0 when loginWay is missing.
            user.login_way = obj.optInt("loginWay");
            user.portrait_url = obj.optString("portrait_url");
            result.add(user);
        }
        return result;
    }

    public static synchronized void saveUserInfo(Context context, PublicUserInfo user) {
        // Moves the saved user to the front: with stored [A, B], saving B writes [B, A], and
        // saving C writes [C, A, B].
        writeUserList(addOrUpdateUser(readUserList(context), user));
    }

    public static synchronized void deleteUserInfo(Context context, String userName) {
        List<PublicUserInfo> list = readUserList(context);
        // Every entry with the name is removed, not just the first; the file is rewritten even
        // when none matched.
        for (Iterator<PublicUserInfo> it = list.iterator(); it.hasNext(); ) {
            if (TextUtils.equals(it.next().username, userName)) {
                it.remove();
            }
        }
        writeUserList(list);
    }

    /**
     * Returns a new list with user first, followed by the entries of list (may be null) with
     * another user name.
     */
    public static List<PublicUserInfo> addOrUpdateUser(List<PublicUserInfo> list, PublicUserInfo user) {
        List<PublicUserInfo> result = new ArrayList<>();
        result.add(user);
        if (list != null) {
            for (PublicUserInfo info : list) {
                if (!TextUtils.equals(info.username, user.username)) {
                    result.add(info);
                }
            }
        }
        return result;
    }

    public static boolean hasDeviceId(Context context) {
        // False when the store is missing, unreadable or has no deviceId, since optString then
        // returns "".
        return !getDeviceId(context).isEmpty();
    }

    public static String getDeviceId(Context context) {
        return readStore().optString("deviceId");
    }
}
