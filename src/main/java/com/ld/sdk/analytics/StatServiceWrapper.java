/*
 * Calls the static methods of com.baidu.mobstat.StatService through reflection, so the statistics
 * library need not be present. Each Method field is looked up once per instance. It stays null
 * when the class or method is missing, and every call checks it first. With the library absent,
 * all methods do nothing. Reflection errors are printed and not rethrown. The channel label set by
 * resolveChannel is sent with every onEvent.
 */
package com.ld.sdk.analytics;

import android.content.Context;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class StatServiceWrapper {
    /**
     * Holds one entry under the channel key once resolveChannel has run; until then onEvent sends
     * an empty map.
     */
    private Map<String, String> channelProps = new HashMap<>();
    private Method enableDeviceMacMethod = findMethod("enableDeviceMac", new Class[]{Context.class, Boolean.TYPE});
    private Method onEventMethod = findMethod("onEvent", new Class[]{Context.class, String.class, String.class, Integer.TYPE, Map.class});
    private Method setAppChannelMethod = findMethod("setAppChannel", new Class[]{Context.class, String.class, Boolean.TYPE});
    private Method setAppKeyMethod = findMethod("setAppKey", new Class[]{String.class});
    private Method setAppVersionNameMethod = findMethod("setAppVersionName", new Class[]{Context.class, String.class});
    private Method setOnMethod = findMethod("setOn", new Class[]{Context.class, Integer.TYPE});

    // looked up by reflection so the Baidu statistics library stays optional
    private static Method findMethod(String name, Class<?>[] parameterTypes) {
        // Any failure, class or method not found, leaves this null instead of throwing from field
        // initialisation.
        Method method = null;
        try {
            method = Class.forName("com.baidu.mobstat.StatService").getDeclaredMethod(name, parameterTypes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return method;
    }

    public void init(Context context, String channel) {
        try {
            // Every invoke uses a null receiver because the target methods are static; if one
            // throws, the later settings in this block are skipped.
            if(setAppKeyMethod!=null)setAppKeyMethod.invoke(null, new Object[]{"YOUR_BAIDU_APP_KEY"});
            if(setOnMethod!=null)setOnMethod.invoke(null, new Object[]{context, 16});
            if(enableDeviceMacMethod!=null)enableDeviceMacMethod.invoke(null, new Object[]{context, true});
            if(setAppChannelMethod!=null)setAppChannelMethod.invoke(null, new Object[]{context, channel, true});
            if(setAppVersionNameMethod!=null)setAppVersionNameMethod.invoke(null, new Object[]{context, "2.3.9"});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onEvent(Context context, String eventId, String label) {
        try {
            // Count is always 1, and the shared channelProps map supplies the channel label.
            if(onEventMethod!=null)onEventMethod.invoke(null, new Object[]{context, eventId, label, 1, this.channelProps});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void resolveChannel(Context context, String channel) {
        try {
            // The app's label resource is preferred; the given channel is used only when the label
            // resolves to null or an empty string, or the app has no label resource.
            int labelId = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo.labelRes;
            String appName = labelId == 0 ? null : context.getResources().getString(labelId);
            if (appName == null || appName.equals("")) {
                this.channelProps.put("渠道", channel);
            } else {
                this.channelProps.put("渠道", appName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onEventWithMap(Context context,String category,String path,Map map){
        try {
            // Unlike onEvent, the caller's own map is sent in place of channelProps, so no channel
            // label is added unless the map carries one.
            if(onEventMethod!=null)onEventMethod.invoke(null, new Object[]{context, category, path,  1, map});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
