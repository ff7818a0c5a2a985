/*
 * Stands in for the cloud-storage SDK's credential source: hands the client a temporary token before
 * each request.
 */
package com.ld.sdk.account.imagecompress.oss.common.auth;

import com.ld.sdk.account.imagecompress.oss.ClientException;

public interface OSSCredentialProvider {
    OSSFederationToken getFederationToken() throws ClientException;
}
