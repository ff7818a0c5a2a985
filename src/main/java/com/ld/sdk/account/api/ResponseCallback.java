/*
 * Receives the reply body of one ApiClient request on the main thread, or null when the request
 * failed.
 */
package com.ld.sdk.account.api;

public interface ResponseCallback {
    void onResponse(String body);
}
