/*
 * Told when a notice dialog of the post-login chain closes, so the next pending notice can show.
 */
package com.ld.sdk.account.ui.dialog;

public interface AnnouncementCallback {
    void onDismiss(boolean closable);
}
