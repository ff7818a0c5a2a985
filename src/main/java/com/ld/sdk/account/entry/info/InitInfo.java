/*
 * Parameters of the account init: the app secret, optional overrides of the SDK's file paths and
 * of the user, user-center and sync hosts, and whether init may answer from the cached init data.
 */
package com.ld.sdk.account.entry.info;

public class InitInfo {
    public String appSecret;
    public String rootDir;
    public String channelFile;
    public String newAccountFile;
    public String hostUrl;
    public String welfareUrl;
    public String syncUrl;
    public boolean isAutoInit;
}
