/*
 * Finds resources and views by name at run time, through getIdentifier in the app's own package,
 * so the SDK needs no generated R class.
 */
package com.ld.sdk.common.util;

import android.content.Context;
import android.view.View;

public class ResourceUtil {
    public static int getResId(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getResourceId(Context context, String type, String name) {
        return getResId(context, type, name);
    }

    public static View findView(Context context, String idName, View root) {
        return root.findViewById(getResId(context, "id", idName));
    }

    public static View findViewByName(Context context, String idName, View root) {
        return findView(context, idName, root);
    }
}
