/*
 * Plays a person on the screens the SDK opens under Robolectric: finds a view of an activity or a
 * dialog by its id name, types into it, taps it, presses a button by its label, and waits on the
 * main looper until something has happened. Shared by the examples and the tests that drive them,
 * which also set up the game's manifest and device through it (installGame).
 */
package com.ld.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.concurrent.Callable;

public final class Screens {

    /** The view with that id name in an Activity or a Dialog, or null. */
    public static View view(Object screen, String id) {
        Context context = screen instanceof Dialog ? ((Dialog) screen).getContext() : (Activity) screen;
        int resId = context.getResources().getIdentifier(id, "id", context.getPackageName());
        return screen instanceof Dialog ? ((Dialog) screen).findViewById(resId) : ((Activity) screen).findViewById(resId);
    }

    public static void type(Object screen, String id, String text) {
        ((TextView) view(screen, id)).setText(text);
    }

    public static void tap(Object screen, String id) {
        view(screen, id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Goes on from the login screen to the account and password page, switching away from a saved account. */
    public static <T extends Activity> T toLoginPage(T login) {
        for (String id : new String[]{"login_change_account", "switch_login"}) {
            if (view(login, id) != null) {
                tap(login, id);
            }
        }
        return login;
    }

    /** Logs in on the login screen by typing the account. */
    public static void logIn(Activity login, String userName, String password) {
        toLoginPage(login);
        type(login, "login_username", userName);
        type(login, "login_password", password);
        tap(login, "login_btn");
    }

    /** Registers an account on the login screen, as a new player types it. */
    public static void register(Activity login, String userName, String password) {
        tap(login, "login_register");
        type(login, "reg_username", userName);
        type(login, "reg_password", password);
        type(login, "reg_confirm_password", password);
        tap(login, "reg_btn");
    }

    /** Closes the dialogs that stand open one after another, such as the notices after a login. */
    public static void closeDialogs() {
        while (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            ShadowDialog.getLatestDialog().dismiss();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Presses the button with that label anywhere on the activity's screen. */
    public static void press(Activity activity, String label) {
        press((ViewGroup) activity.getWindow().getDecorView(), label);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean press(ViewGroup group, String label) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof Button && label.equals(((Button) child).getText().toString())) {
                return child.performClick();
            }
            if (child instanceof ViewGroup && press((ViewGroup) child, label)) {
                return true;
            }
        }
        return false;
    }

    /** Runs the main looper until the condition holds; false when ten seconds pass first. */
    public static boolean waitUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 1000; i++) {
            if (condition.call()) {
                return true;
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return condition.call();
    }

    /** What the game's manifest and device give the SDK: meta-data LD_GAME_ID 1234, CHANNEL_ID 5, SUN_CHANNEL_ID 6, and mounted external storage. */
    public static void installGame(Context app) {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Bundle meta = new Bundle();
        meta.putInt("LD_GAME_ID", 1234);
        meta.putInt("CHANNEL_ID", 5);
        meta.putInt("SUN_CHANNEL_ID", 6);
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = meta;
    }
}
