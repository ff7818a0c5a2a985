/*
 * Stands in for the union SDK's activity listener (a host that can't be had): a plug-in registers
 * one to hear the Activity's lifecycle, results and back presses.
 */
package com.zenrotor.huounion.sdk.plugin;

import android.content.Intent;

public interface IActivityListener {
    void onActivityResult(int requestCode, int resultCode, Intent data);

    boolean onBackPressed();

    void onDestroy();

    void onNewIntent(Intent intent);

    void onPause();

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void onRestart();

    void onResume();

    void onStart();

    void onStop();
}
