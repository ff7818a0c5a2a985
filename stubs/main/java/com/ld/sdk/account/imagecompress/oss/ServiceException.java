/*
 * Stands in for the cloud-storage SDK's server-side failure: the storage service answered the put
 * with an error status.
 */
package com.ld.sdk.account.imagecompress.oss;

public class ServiceException extends Exception {
    private final String errorCode;
    private final String rawMessage;

    public ServiceException(String errorCode, String rawMessage) {
        super(errorCode + ": " + rawMessage);
        this.errorCode = errorCode;
        this.rawMessage = rawMessage;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getRawMessage() {
        return rawMessage;
    }
}
