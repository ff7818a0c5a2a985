/*
 * Stands in for the cloud-storage SDK's client-side failure (no connection, unreadable file, no
 * credentials).
 */
package com.ld.sdk.account.imagecompress.oss;

public class ClientException extends Exception {
    public ClientException(String message) {
        super(message);
    }

    public ClientException(Throwable cause) {
        super(cause);
    }
}
