/*
 * Keeps the list of saved login accounts in two places: a per-app SessionStore and a user list on
 * external storage, which is either handled by SdCardUserStore or kept here as an encrypted JSON
 * file. File reads go read (decrypt) then parseJson, and writes go toJson (password blanked) then
 * write (encrypt, overwrite). getUserList merges store sessions first and file users after, and
 * autoLoadUser moves a legacy file to the new path before picking a session. File
 * read-modify-write steps lock on the new-file path String, and deleteUser and
 * saveOrUpdateUserData also lock the instance.
 */
package com.ld.sdk.account.api;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.ld.sdk.account.entry.info.PublicUserInfo;
import com.ld.sdk.account.entry.info.Session;
import com.ld.sdk.account.session.SessionStore;
import com.ld.sdk.account.utils.Logger;
import com.ld.sdk.account.utils.PasswordCipher;
import com.ld.sdk.account.utils.SdCardUserStore;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AccountFileSystem {
	private static final String TAG = "AccountFileSystem";
	/**
	 * Lazily created by getInstance on its first call and shared afterwards.
	 */
	private static AccountFileSystem instance = null;

	/**
	 * Legacy file location, external storage root plus the configured path; only autoLoadUser
	 * reads it, to copy it to the new path.
	 */
	private final String publicUserFilePath = Environment.getExternalStorageDirectory() + ApiConfig.getInstance().getUserInfoPath();
	/**
	 * The file that every legacy read and write here targets; this final String object is also the
	 * monitor used to serialize those reads and writes.
	 */
	private final String publicNewUserFilePath = Environment.getExternalStorageDirectory() + "/ldsdk/ld_new_user_info.properties";

	private AccountFileSystem() {
	}

	public static AccountFileSystem getInstance() {
		if (instance == null) {
			instance = new AccountFileSystem();
		}
		return instance;
	}

	/**
	 * 获取保存再sdcard的所有登陆用户信息
	 */
	private List<PublicUserInfo> getSdCardUsers(Context context) {
		// Stays null when reading throws or when parseJson gets empty data, so callers must
		// null-check.
		List<PublicUserInfo> result = null;
		try {
			if (SdCardUserStore.isNewSdkStore(context)) {
				result = SdCardUserStore.readUserList(context);
			} else {
				String data = null;
				// Same monitor as deleteUser and saveOrUpdateUserData, so a read cannot interleave
				// with a rewrite.
				synchronized (publicNewUserFilePath) {
					data = read(publicNewUserFilePath);
					result = parseJson(data);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Never returns null: an unknown user name yields a blank Session.
	 */
	public static Session getSession(Context context, String userName) {
		Session session = SessionStore.getInstance(context).findSessionByUserName(userName);
		if (session == null) {
			session = new Session();
		}
		return session;
	}

	/**
	 * Expects {"list":[{"userName","password","loginInfo","loginWay","portrait_url"}]}; absent
	 * keys become "" or 0, null or empty input returns null, and an exception partway through
	 * returns the entries parsed so far.
	 */
	public static List<PublicUserInfo> parseJson(String data) {
		List<PublicUserInfo> result = null;
		try {
			if (data != null && data.length() > 0) {
				JSONObject jsonObj = new JSONObject(data);
				JSONArray list = jsonObj.getJSONArray("list");
				result = new ArrayList<>();
				PublicUserInfo userInfo;
				for (int i = 0; i < list.length(); i++) {
					JSONObject obj = list.getJSONObject(i);
					userInfo = new PublicUserInfo();
					userInfo.username = obj.optString("userName");
					userInfo.password = obj.optString("password");
					userInfo.login_info = obj.optString("loginInfo");
					userInfo.login_way = obj.optInt("loginWay");
					userInfo.portrait_url = obj.optString("portrait_url");
					result.add(userInfo);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Returns "" when the path is missing or not a regular file; lines are joined with no
	 * separator before decrypting, and if decryption throws the undecrypted text is returned.
	 */
	private String read(String path) {
		StringBuilder data = new StringBuilder();
		try {
			File file = new File(path);
			if (!file.exists() || !file.isFile()) {
				return "";
			}
			BufferedReader br = new BufferedReader(new FileReader(file));
			String line = "";
			while ((line = br.readLine()) != null) {
				data.append(line);
			}
			br.close();
			if (!TextUtils.isEmpty(data.toString())) {
				PasswordCipher cipher = new PasswordCipher();
				data = new StringBuilder(cipher.decrypt(data.toString()));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data.toString();
	}

	/**
	 * Does nothing unless external storage is mounted.
	 */
	private void saveUserDataSdCard(Context context, PublicUserInfo user) {
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			if (SdCardUserStore.isNewSdkStore(context)) {
				SdCardUserStore.saveUserInfo(context, user);
			} else {
				saveOrUpdateUserData(user);
			}
		}
	}

	/**
	 * True only for MEDIA_MOUNTED; otherwise logs and returns false, also false if the state query
	 * throws.
	 */
	private static boolean sdcardAvailable() {
		boolean flag = false;
		try {
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				flag = true;
			} else {
				Logger.d(TAG, "SDCard无法正常使用...");
				flag = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return flag;
	}

	private void write(String data, String path) {
		try {
			File file = new File(path);
			// Keeps everything up to and including the last slash, e.g.
			// "/x/ldsdk/ld_new_user_info.properties" gives "/x/ldsdk/", so missing folders are
			// created first.
			String folderPath = path.substring(0, path.lastIndexOf("/") + 1);
			File folder = new File(folderPath);
			if (!folder.exists() || !folder.isDirectory()) {
				folder.mkdirs();
			}
			if (!file.exists() || !file.isFile()) {
				file.createNewFile();
			}
			// Append is false, so the encrypted content fully replaces the old file.
			try (FileWriter fw = new FileWriter(file, false)) {
				PasswordCipher cipher = new PasswordCipher();
				String content = cipher.encrypt(data);
				fw.write(content);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public Session autoLoadUser(Context context) {
		Session session = null;
		File file = new File(publicNewUserFilePath);
		File userFile = new File(publicUserFilePath);
		// One-time migration: the legacy file is decrypted and re-encrypted into the new path only
		// when the new file is absent.
		if (!file.exists() && userFile.exists()) {
			String data = read(publicUserFilePath);
			write(data, publicNewUserFilePath);
		}
		Session[] sessions = SessionStore.getInstance(context).getAllSessions();
		// A stored session wins; the file is consulted only when the store is empty.
		if (sessions != null && sessions.length > 0) {
			session = sessions[0];
		} else {
			PublicUserInfo userInfo = getFrontUser(context);
			if (userInfo != null) {
				session = new Session();
				session.userName = userInfo.username;
				session.password = userInfo.password;
				session.loginWay = userInfo.login_way;
				session.loginInfo = userInfo.login_info;
				session.avatarUrl = userInfo.portrait_url;
				// A session seeded from the file is marked for auto-login and saved, so later
				// calls find it in the store.
				session.autoLogin = 1;
				session.hideBindPhone = 0;
				SessionStore.getInstance(context).saveSession(session);
			}
		}
		return session;
	}

	/**
	 * Only forces SessionStore creation for this context.
	 */
	public void createBaseDB(Context context) {
		SessionStore.getInstance(context);
	}

	public synchronized void deleteUser(Context context, String userName) {
		if (userName == null) {
			return;
		}
		try {
			// With the new store, the user is removed from both stores and the legacy file is left
			// alone.
			if (SdCardUserStore.isNewSdkStore(context)) {
				SessionStore.getInstance(context).deleteSessionByUserName(userName);
				SdCardUserStore.deleteUserInfo(context, userName);
				return;
			}
			String sdCardPath = publicNewUserFilePath;
			synchronized (sdCardPath) {
				// getUserList merges sessions into the file users, so the rewritten file can gain
				// entries that existed only as sessions.
				final List<PublicUserInfo> list = getUserList(context);//获取所有用户
				if (list != null && !list.isEmpty()) {
					for (int i = 0; i < list.size(); i++) {
						// Each match drops the entry, deletes its session and rewrites the file
						// right away.
						if (list.get(i).username.equals(userName)) {
							list.remove(i);
							SessionStore.getInstance(context).deleteSessionByUserName(userName);
							write(toJson(list), sdCardPath);
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Takes the first file user only; sessions are not consulted.
	 */
	public PublicUserInfo getFrontUser(Context context) {//第一个用户
		List<PublicUserInfo> sdCardUserList = getSdCardUsers(context);
		if (sdCardUserList != null && !sdCardUserList.isEmpty()) {
			return sdCardUserList.get(0);
		}
		return null;
	}

	/**
	 * 过滤掉登录方式为3和4的用户
	 */
	public List<PublicUserInfo> getUserAccountList(Context context) {
		List<PublicUserInfo> resultList = getUserList(context);
		List<PublicUserInfo> list = new ArrayList<>();
		if (resultList != null && resultList.size() > 0) {
			for (PublicUserInfo info : resultList) {
				// Accounts with login way 3 or 4 are left out of this list.
				if (!(info.login_way == 3
				|| info.login_way == 4)) {
					list.add(info);
				}
			}
		}
		return list;
	}

	/**
	 * 获取用户列表，将本地登陆session与sdk登录用户数据合并
	 */
	public List<PublicUserInfo> getUserList(Context context) {
		List<PublicUserInfo> userList = new ArrayList<>();

		// Session users come first, so their order and fields take precedence over file users.
		Session[] sessions = SessionStore.getInstance(context).getAllSessions();
		if (sessions != null && sessions.length > 0) {
			for (Session session : sessions) {
				PublicUserInfo userInfo = new PublicUserInfo();
				userInfo.username = session.userName;
				userInfo.password = session.password;
				userInfo.login_way = session.loginWay;
				userInfo.login_info = session.loginInfo;
				userInfo.portrait_url = session.avatarUrl;
				userList.add(userInfo);
			}
		}

		List<PublicUserInfo> sdCardUserList = getSdCardUsers(context);
		if (sdCardUserList != null && sdCardUserList.size() > 0) {
			for (int i = 0; i < sdCardUserList.size(); i++) {
				PublicUserInfo user = sdCardUserList.get(i);
				boolean needAdd = true;
				for (int j = 0; j < userList.size(); j++) {
					// A duplicate name keeps the session entry, but a non-empty password from the
					// file replaces the session password.
					if (userList.get(j).username.equals(user.username)) {
						needAdd = false;
						if (!TextUtils.isEmpty(user.password)) {
							userList.get(j).password = user.password;
						}
						break;
					}
				}
				if (needAdd) {
					userList.add(user);
				}
			}
		}
		return userList;
	}

	/**
	 * 保存用户数据
	 */
	public synchronized void saveOrUpdateUserData(PublicUserInfo user) {//保存到卡上
		if (user == null) {
			return;
		}
		try {
			String sdCardPath = publicNewUserFilePath;
			synchronized (sdCardPath) {
				String data = read(sdCardPath);
				List<PublicUserInfo> list = parseJson(data);
				write(toJson(SdCardUserStore.addOrUpdateUser(list, user)), sdCardPath);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Hands the work to TaskExecutor and returns without waiting for it.
	 */
	public void syncSaveUserData(final Context context, final Session session) {
		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				SessionStore.getInstance(context).saveSession(session);
				// The session is always stored, but it is copied to external storage only when its
				// login way is not 3 or 4 and loginInfo is non-empty.
				if (session.loginWay != 4
					&& session.loginWay != 3
					&& session.loginInfo != null && !session.loginInfo.equals("")) {
					PublicUserInfo userInfo = new PublicUserInfo();
					userInfo.username = session.userName;
					userInfo.password = session.password;
					userInfo.login_info = session.loginInfo;
					userInfo.login_way = session.loginWay;
					userInfo.portrait_url = session.avatarUrl;
					saveUserDataSdCard(context, userInfo);
				}
			}
		};
		TaskExecutor.getInstance().execute(runnable);
	}

	/**
	 * Returns null for a null or empty list or if building the JSON throws.
	 */
	public String toJson(List<PublicUserInfo> list) {
		try {
			if (list != null && list.size() > 0) {
				JSONObject jsonObj = new JSONObject();
				JSONArray jsonArray = new JSONArray();
				for (int i = 0; i < list.size(); i++) {
					PublicUserInfo info = list.get(i);
					JSONObject obj = new JSONObject();
					obj.put("userName", info.username);
					// The file on shared storage is readable by other apps: no password goes into it.
					obj.put("password", "");
					obj.put("loginInfo", info.login_info);
					obj.put("loginWay", info.login_way);
					obj.put("portrait_url", info.portrait_url);
					jsonArray.put(obj);
				}
				jsonObj.put("list", jsonArray);
				return jsonObj.toString();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
