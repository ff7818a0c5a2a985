/*
 * Receives the outcome of a runtime permission request made through PermissionRequest, under the
 * request code the request was made with.
 */
package com.zenberix.request;

public interface PermissionCallback {

    void onPermissionsGranted(int requestCode);

    void onPermissionsDenied(int requestCode);
}
