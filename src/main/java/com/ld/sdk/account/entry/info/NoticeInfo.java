/*
 * The notice the init reply carries, handed to the game's notice listener after login.
 * JSON: {"title":"..","content":".."}.
 */
package com.ld.sdk.account.entry.info;

public class NoticeInfo {
    public String title;
    public String content;
}
