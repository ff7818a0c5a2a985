/*
 * Plays a person on the screens the SDK opens under Robolectric: finds a view of an activity or a
 * dialog by its id name, types into it, taps it, presses a button by its label, and waits on the
 * main looper until something has happened. Shared by the examples and the tests that drive them.
 */
package com.ld.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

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
}
