/*
 * Stands in for the cloud-storage SDK's temporary credentials: access key id, key secret and the
 * security token the storage service issued.
 */
package com.ld.sdk.account.imagecompress.oss.common.auth;

public class OSSFederationToken {
    private final String tempAK;
    private final String tempSK;
    private final String securityToken;

    public OSSFederationToken(String tempAK, String tempSK, String securityToken) {
        this.tempAK = tempAK;
        this.tempSK = tempSK;
        this.securityToken = securityToken;
    }

    public String getTempAK() {
        return tempAK;
    }

    public String getTempSK() {
        return tempSK;
    }

    public String getSecurityToken() {
        return securityToken;
    }
}
