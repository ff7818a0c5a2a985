/*
 * Gets the temporary object-storage credentials for image uploads from the SDK's policy URL,
 * sending the app key (the logged-in session id); the reply is JSON with status 1 and accessKeyId,
 * accessKeySecret and securityToken.
 */
package com.ld.sdk.account.imagecompress;

import com.ld.sdk.account.imagecompress.oss.ClientException;
import com.ld.sdk.account.imagecompress.oss.common.auth.OSSCredentialProvider;
import com.ld.sdk.account.imagecompress.oss.common.auth.OSSFederationToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Each getFederationToken call makes one HTTP request and builds a new token from the reply; the
 * class keeps no token between calls.
 */
public class MyOSSAuthCredentialsProvider implements OSSCredentialProvider {
    private final String authUrl;
    private final String appKey;

    public MyOSSAuthCredentialsProvider(String authUrl, String appKey) {
        this.authUrl = authUrl;
        this.appKey = appKey;
    }

    @Override
    public OSSFederationToken getFederationToken() throws ClientException {
        try {
            // The app key is URL-encoded as UTF-8 and appended after "?app_key=", so authUrl is
            // used as a base URL with no query of its own.
            HttpURLConnection conn = (HttpURLConnection) new URL(authUrl + "?app_key=" + URLEncoder.encode(appKey, "UTF-8")).openConnection();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = conn.getInputStream()) {
                // Bytes are collected until end of stream and decoded only afterwards, so a
                // multi-byte UTF-8 character split across reads still decodes whole.
                for (int b; (b = in.read()) != -1; ) {
                    body.write(b);
                }
            }
            JSONObject json = new JSONObject(body.toString("UTF-8"));
            // optInt gives 0 when status is absent or not a number, so such a reply fails too; its
            // msg, or an empty string if absent, becomes the exception message.
            if (json.optInt("status") != 1) {
                throw new ClientException(json.optString("msg"));
            }
            // getString throws JSONException when any of the three keys is missing, and the catch
            // below turns that into a ClientException as well.
            return new OSSFederationToken(json.getString("accessKeyId"), json.getString("accessKeySecret"), json.getString("securityToken"));
        } catch (IOException | JSONException e) {
            // A body that is not JSON, a network error, or an HTTP error status (getInputStream
            // then throws IOException) all reach the caller as a ClientException.
            throw new ClientException(e);
        }
    }
}
