/*
 * Run by PopupAnimationListener when a slide of the user-center panel ends.
 */
package com.ld.sdk;

interface DismissCallback {
    void onEnd();
}
