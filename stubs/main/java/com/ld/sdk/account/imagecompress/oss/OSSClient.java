/*
 * Stands in for the cloud-storage SDK's client: each put fetches a temporary token from the
 * credential provider and sends the file by HTTP PUT to endpoint/bucket/key with the token in a
 * Security-Token header, on a pool of worker threads; callbacks run on the worker thread.
 */
package com.ld.sdk.account.imagecompress.oss;

import android.content.Context;

import com.ld.sdk.account.imagecompress.oss.callback.OSSCompletedCallback;
import com.ld.sdk.account.imagecompress.oss.callback.OSSProgressCallback;
import com.ld.sdk.account.imagecompress.oss.common.auth.OSSCredentialProvider;
import com.ld.sdk.account.imagecompress.oss.common.auth.OSSFederationToken;
import com.ld.sdk.account.imagecompress.oss.internal.OSSAsyncTask;
import com.ld.sdk.account.imagecompress.oss.model.PutObjectRequest;
import com.ld.sdk.account.imagecompress.oss.model.PutObjectResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;


public class OSSClient implements OSS {
    private final String endpoint;
    private final OSSCredentialProvider credentialProvider;
    private final ClientConfiguration conf;
    private final ThreadPoolExecutor executor;

    public OSSClient(Context context, String endpoint, OSSCredentialProvider credentialProvider, ClientConfiguration conf) {
        this.endpoint = endpoint;
        this.credentialProvider = credentialProvider;
        this.conf = conf;
        executor = new ThreadPoolExecutor(conf.maxConcurrentRequest, conf.maxConcurrentRequest, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        executor.allowCoreThreadTimeOut(true);
    }

    @Override
    public OSSAsyncTask<PutObjectResult> asyncPutObject(final PutObjectRequest request, final OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                for (int attempt = 0; ; attempt++) {
                    try {
                        put(request);
                        callback.onSuccess(request, new PutObjectResult());
                        return;
                    } catch (ServiceException e) {
                        callback.onFailure(request, null, e);
                        return;
                    } catch (ClientException e) {
                        if (attempt >= conf.maxErrorRetry) {
                            callback.onFailure(request, e, null);
                            return;
                        }
                    }
                }
            }
        });
        // The returned handle has no members, so a put can't be cancelled or waited on through it,
        // unlike the SDK's task, which offers both.
        return new OSSAsyncTask<>();
    }

    private void put(PutObjectRequest request) throws ClientException, ServiceException {
        OSSFederationToken token = credentialProvider.getFederationToken();
        String resource = "/" + request.getBucketName() + "/" + request.getObjectKey();
        File file = new File(request.getUploadFilePath());
        OSSProgressCallback<PutObjectRequest> progress = request.getProgressCallback();
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(endpoint + resource).openConnection();
            conn.setConnectTimeout(conf.connectionTimeout);
            conn.setReadTimeout(conf.socketTimeout);
            conn.setRequestMethod("PUT");
            conn.setDoOutput(true);
            conn.setFixedLengthStreamingMode(file.length());
            for (Map.Entry<String, Object> header : request.getMetadata().getRawMetadata().entrySet()) {
                conn.setRequestProperty(header.getKey(), String.valueOf(header.getValue()));
            }
            // Only this token header goes with the file, and the temporary key id and secret are
            // never read, so nothing signs the request, unlike the SDK's client, which signs each
            // request with those temporary keys.
            conn.setRequestProperty("Security-Token", token.getSecurityToken());
            try (InputStream in = new FileInputStream(file); OutputStream out = conn.getOutputStream()) {
                byte[] buffer = new byte[8192];
                long sent = 0;
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    sent += n;
                    if (progress != null) {
                        progress.onProgress(request, sent, file.length());
                    }
                }
            }
            int status = conn.getResponseCode();
            if (status / 100 != 2) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                try (InputStream err = conn.getErrorStream()) {
                    for (int b; err != null && (b = err.read()) != -1; ) {
                        body.write(b);
                    }
                }
                throw new ServiceException(String.valueOf(status), body.toString("UTF-8"));
            }
        } catch (IOException e) {
            throw new ClientException(e);
        }
    }
}
