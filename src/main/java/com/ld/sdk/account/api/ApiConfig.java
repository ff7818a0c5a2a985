/*
 * Holds the SDK's server host names, the on-device folder and file names it uses, and a built-in
 * JSON block of support settings, all shared through one lazily created instance. Callers get the
 * instance from getInstance and may override hosts or paths with the setters. The path getters
 * join the SDK folder with a file name at call time, so a setter change shows up in later calls.
 * The static URL fields sit outside the instance, and the host setters never change them.
 */
package com.ld.sdk.account.api;

public class ApiConfig {
    public final static String TAG = com.ld.sdk.account.utils.AppInfoUtils.class.getSimpleName();
    private static ApiConfig instance;

    public String getApiHost() {
        return apiHost;
    }

    private String appStoreHost = "http://appstore.vendor.example/";
    private String userHost = "http://sdkuser.vendor.example/";
    private String userCenterHost = "http://sdkusercenter.vendor.example/";
    private String ldHost = "http://community.vendor.example/";
    private String apiHost = "http://api.vendor.example/";

    // /ldsdk目录
    // /ldsdk/ld_sp_channel   渠道信息文件名
    // /ldsdk/ld_user_info.properties    老用户信息文件名
    // /ldsdk/ld_new_user_info.properties   新用户信息文件名
    private String sdkPath = "/ldsdk";
    // /ldsdk/plugin/   插件目录名
    private String pluginPath = "plugin/";

    public void setChannelPath(String channelPath) {
        this.channelPath = channelPath;
    }

    public void setNewUserInfoPath(String newUserInfoPath) {
        this.newUserInfoPath = newUserInfoPath;
    }

    private String channelPath = "/ld_sp_channel";
    private String userInfoPath = "/ld_user_info.properties";
    private String newUserInfoPath = "/ld_new_user_info.properties";
    private String chargePath = "/charge";

    /**
     * Static and public, so these URLs are shared by all code and are not affected by the instance
     * host setters; the trailing "?" leaves them ready for query parameters to be appended.
     */
    public static String gameListUrl = "http://community.vendor.example/api/rest/user/mission/game-list?";

    public static String rewardUrl = "http://community.vendor.example/api/rest/user/mission/reward?";

    public static String appStoreUrl = "http://appstore.vendor.example/package_manager";

    /**
     * Synchronized so that two threads calling at the same moment for the first time cannot each
     * build their own instance; the object is created on the first call and reused afterwards.
     */
    public static synchronized ApiConfig getInstance() {
        if (instance == null) {
            instance = new ApiConfig();
        }
        return instance;
    }

    public String getAppStoreHost() {
        return appStoreHost;
    }

    public void setSdkPath(String sdkPath) {
        this.sdkPath = sdkPath;
    }

    public String getUserHost() {
        return userHost;
    }

    public void setUserHost(String userHost) {
        this.userHost = userHost;
    }

    public String getUserCenterHost() {
        return userCenterHost;
    }

    public void setUserCenterHost(String userCenterHost) {
        this.userCenterHost = userCenterHost;
    }

    public String getLdHost() {
        return ldHost;
    }

    public void setLdHost(String ldHost) {
        this.ldHost = ldHost;
    }

    /**
     * Joins folder and file name on each call: with the defaults this gives
     * "/ldsdk/ld_sp_channel", and after setSdkPath("/data") it gives "/data/ld_sp_channel".
     */
    public String getChannelConfigPath() {
        return sdkPath + channelPath;
    }

    /**
     * Built the same way as the channel path, giving "/ldsdk/ld_user_info.properties" with the
     * defaults.
     */
    public String getUserInfoPath() {
        return sdkPath + userInfoPath;
    }

    /**
     * Returns fixed JSON text whose single "fast" object carries contact details, links and flags,
     * all as strings such as "0" or "1"; no instance field is read, so the host setters leave it
     * unchanged.
     */
    public String getFastConfigJson()  {
        return "{" +
                "\"fast\":{" +
                "\"type\":\"1\"," +
                "\"tel\":\"000-00000000\"," +
                "\"email\":\"support@vendor.example\"," +
                "\"qq\":\"10000\"," +
                "\"wechat\":\"vendor_wechat\"," +
                "\"bbsUrl\":\"bbs.vendor.example\"," +
                "\"verifyimgurl\":\"http://res.vendor.example/gw_new/upload/5Kxf4t-1546848071988.jpg\"," +
                "\"ldqdownloadlink_1\":\"http://www.vendor.example/m/weixin_splash.html?url=http://community.vendor.example/download\"," +
                "\"ldqdownloadlink_2\":\"http://www.vendor.example/m/weixin_splash.html?url=http://community.vendor.example/download\"," +
                "\"ldqimgurl\":\"http://img.vendor.example/sdk/sdk_out_img.jpg\"," +
                "\"quickReg\":\"0\"," +
                "\"ldbitPay\":\"0\"," +
                "\"ispayreport\":\"1\"," +
                "\"verifyimg\":\"0\"," +
                "\"authflag\":\"1\"" +
                "}" +
                "}";
    }
}
