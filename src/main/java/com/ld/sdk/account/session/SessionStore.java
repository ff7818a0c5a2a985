/*
 * Persists login sessions in a local SQLite table named session, one row per user name, and maps
 * rows to Session objects and back. A single shared instance opens the writable database once
 * through the nested helper. Every public query and write goes through that handle and returns
 * null or false, rather than throwing, when the handle is missing or a call fails. Rows are always
 * read newest first by last_login_time, which each save resets to the current time. Passwords are
 * written encrypted into new_password and decrypted again when read.
 */
package com.ld.sdk.account.session;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.ld.sdk.account.entry.info.Session;
import com.ld.sdk.account.utils.Logger;
import com.ld.sdk.account.utils.PasswordCipher;

import java.util.ArrayList;
import java.util.List;

public class SessionStore {

    /**
     * Null when opening failed in the constructor; the public methods check it except
     * getAllSessions, whose query then throws into its own catch and yields null.
     */
    private SQLiteDatabase database;
    
    /**
     * Created by the first getInstance call and kept for the process, so only the first caller's
     * context is ever used to open the database.
     */
    private static SessionStore instance;
    
    /**
     * Opens the user_db file at schema version 5; comparing that number with the stored version
     * decides whether onUpgrade or onDowngrade runs.
     */
    class SessionDbHelper extends SQLiteOpenHelper {
        
        public SessionDbHelper(Context context) {
            super(context, "user_db", null, 5);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            try {
                // The if not exists guard lets onUpgrade call this again right after its drop
                // without failing on an existing table.
                String table = "create table if not exists session ( _id integer primary " +
                        "key autoincrement , mobile String, user_id String, user_name String, old_id String, " +
                        "password String , new_password String , email String , money integer, auto_login " +
                        "integer, last_login_time long, hide_bind_phone integer, " +
                        "login_way integer, login_info String );";
                db.execSQL(table);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Without this override SQLiteOpenHelper's default downgrade throws, so a file stored at a
         * higher version would make getWritableDatabase fail and leave database null.
         */
        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Pin the schema version instead of failing when a newer database is opened
            if (oldVersion > newVersion) {
                db.setVersion(5);
            }
        }
        
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            try {
                Log.d("android__log", "Upgrading database from version " + oldVersion + " to "
                        + newVersion + ", which will destroy all old data");
                // Any lower stored version loses every saved session, because the table is dropped
                // and rebuilt empty rather than migrated.
                db.execSQL("DROP TABLE IF EXISTS session");
                onCreate(db);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * Opening exceptions are only printed, so construction always succeeds and a failure shows up
     * later as a null database.
     */
    private SessionStore(Context context) {
        try {
            SessionDbHelper dbHelper = new SessionDbHelper(context);
            database = dbHelper.getWritableDatabase();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public static SessionStore getInstance(Context context) {
        if (instance == null) {
            instance = new SessionStore(context);
        }
        return instance;
    }
    
    /**
     * Reads the cursor's current row, so callers must have positioned it on a valid row first.
     */
    private Session toSession(Cursor cur) {
        Session result = new Session();
        // Saved ids carry an ld prefix; String.replace removes every ld in the value, so an id 42
        // stored as ld42 comes back as 42.
        result.sessionId = cur.getString(cur.getColumnIndex("user_id")).replace("ld", "");
        result.userName = cur.getString(cur.getColumnIndex("user_name"));
        result.oldId = cur.getString(cur.getColumnIndex("old_id"));
        result.mobile = cur.getString(cur.getColumnIndex("mobile"));
        result.money = cur.getInt(cur.getColumnIndex("money"));
        result.email = cur.getString(cur.getColumnIndex("email"));
        result.autoLogin = cur.getInt(cur.getColumnIndex("auto_login"));
        result.lastLoginTime = cur.getLong(cur.getColumnIndex("last_login_time"));
        result.hideBindPhone = cur.getInt(cur.getColumnIndex("hide_bind_phone"));
        result.loginWay = cur.getInt(cur.getColumnIndex("login_way"));
        result.loginInfo = cur.getString(cur.getColumnIndex("login_info"));
        // The email column doubles as avatar storage: toContentValues writes avatarUrl there when
        // email is empty, so both fields read the same value.
        result.avatarUrl = cur.getString(cur.getColumnIndex("email"));
        try {
            result.password = cur.getString(cur.getColumnIndex("password"));
            result.newPassword = cur.getString(cur.getColumnIndex("new_password"));
            // When new_password is present, its decrypted value replaces the raw password column,
            // which saves always leave empty; if decrypt throws, password keeps the raw column and
            // newPassword is cleared.
            if(result.newPassword != null){
                PasswordCipher passwordCipher = new PasswordCipher();
                result.password = passwordCipher.decrypt(result.newPassword);
            }
        } catch (Exception e) {
            result.newPassword = null;
        }
        return result;
    }

    /**
     * Returns null for a null session; user_id gains the ld prefix that toSession strips on the
     * way back.
     */
    private ContentValues toContentValues(Session session) {
        ContentValues result = null;
        if (session != null) {
            result = new ContentValues();
            result.put("user_id", "ld" + session.sessionId);
            result.put("user_name", session.userName);
            PasswordCipher passwordCipher = new PasswordCipher();
            // The plain password column is blanked and only the encrypted form is kept in
            // new_password.
            result.put("password", "");
            result.put("new_password", passwordCipher.encrypt(session.password));
            result.put("mobile", session.mobile);
            result.put("login_way", session.loginWay);
            result.put("login_info", session.loginInfo);
            result.put("money", session.money);
            result.put("old_id", session.oldId);
            result.put("email", (session.email == null || session.email.equals("")) ? session.avatarUrl: session.email);
            result.put("auto_login", session.autoLogin);
            // Stamps the save time, so every save moves this row to the front of the
            // last_login_time ordering used by the queries.
            result.put("last_login_time", System.currentTimeMillis());
            result.put("hide_bind_phone", session.hideBindPhone);
        }

        return result;
    }
    
    /**
     * A null user name skips the query and returns null.
     */
    public Session findSessionByUserName(String userName) {
        Session session = null;
        if (userName != null) {
            try {
                session = querySession("user_name=?", new String[] {
                    userName
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return session;
    }
    
    public Session querySession(String selection, String[] selectionArgs) {
        Session result = null;
        try {
            if (database != null) {
                // Sorting descending by last_login_time means that when several rows match, the
                // one saved most recently is returned.
                Cursor cur = database.query("session", null, selection, selectionArgs, null, null,
                        "last_login_time desc ");
                // moveToFirst is false on an empty result, so result stays null.
                if (cur.moveToFirst() && !(cur.isAfterLast())) {
                    result = toSession(cur);
                }
                cur.close();
                Logger.d("getSessionBySeletion");
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }

        return result;
    }
    
    public boolean saveSession(Session session) {
        boolean result = false;
        try {
            if (session != null) {
                if (database != null) {
                    ContentValues contentValue = toContentValues(session);
                    // Upserts by user name: the update changes an existing row, and only when it
                    // touches no rows is a new one inserted; insert returns -1 on failure, which
                    // makes the result false.
                    long n = database.update("session", contentValue, "user_name=?", new String[] {
                        session.userName
                    });
                    if (n <= 0) {
                        n = database.insert("session", null, contentValue);
                    }

                    result = n > 0;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    
    /**
     * Returns every stored session newest first, or null rather than an empty array when the table
     * has no rows or the query fails.
     */
    public Session[] getAllSessions() {
        Session[] result = null;
        try {
            Cursor cur = database.query("session", null, null, null, null, null,
                    "last_login_time desc ");
            List<Session> list = new ArrayList<Session>();
            if (cur.moveToFirst()) {
                while (!(cur.isAfterLast())) {
                    list.add(toSession(cur));
                    cur.moveToNext();
                }
            }
            cur.close();
            result = (list.size() > 0) ? list.toArray(new Session[list.size()]) : null;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }
    
    public boolean deleteSessionByUserName(String userName) {
        boolean result = false;
        try {
            if (database != null) {
                int n = database.delete("session", "user_name = ?", new String[] {
                    userName
                });
                // SQLiteDatabase.delete returns the number of rows removed, so a user name with no
                // row still yields true; false comes from a null database, a thrown exception or a
                // count of -1.
                result = n != -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
