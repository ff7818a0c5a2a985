/*
 * Stands in for the union SDK's member record (a host that can't be had): what the plug-in reports
 * on login; the stand-in turns its member id and token into the UserToken.
 */
package com.zenrotor.huounion.sdk.domain.pojo;

public class Mem {
    private String sdkMemId;
    private String sdkToken;
    private int is_auth;
    private String real_name;
    private String sdkExt;

    public String getSdkMemId() {
        return sdkMemId;
    }

    public void setSdkMemId(String sdkMemId) {
        this.sdkMemId = sdkMemId;
    }

    public String getSdkToken() {
        return sdkToken;
    }

    public void setSdkToken(String sdkToken) {
        this.sdkToken = sdkToken;
    }

    public void setIs_auth(int is_auth) {
        this.is_auth = is_auth;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public void setSdkExt(String sdkExt) {
        this.sdkExt = sdkExt;
    }
}
