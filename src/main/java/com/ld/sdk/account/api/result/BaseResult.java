/*
 * Status and message shared by the replies of the user and user-center hosts (status 1 ok, 0
 * refused, -1 server error), and the reader every result and entry class parses with: each JSON key
 * is copied into the public field of the same name, nested objects and arrays of objects into the
 * entry class the field declares. JSON: {"status":1,"msg":"ok"}.
 */
package com.ld.sdk.account.api.result;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

public class BaseResult {
    static final String NETWORK_ERROR = "网络异常！";

    public int status;
    public String msg;

    /**
     * Fills target from the reply body and returns it, or returns null when the body is null or
     * not a JSON object. Keys without a field of that name are ignored; absent or null keys leave
     * the field as it was.
     */
    public static <T> T fill(String body, T target) {
        try {
            return fill(new JSONObject(body), target);
        } catch (Exception e) {
            return null;
        }
    }

    static <T> T fill(JSONObject json, T target) throws Exception {
        for (Field field : target.getClass().getFields()) {
            String key = field.getName();
            if (Modifier.isStatic(field.getModifiers()) || json.isNull(key)) {
                continue;
            }
            Class<?> type = field.getType();
            if (type == String.class) {
                field.set(target, json.optString(key));
            } else if (type == int.class) {
                field.setInt(target, json.optInt(key));
            } else if (type == long.class) {
                field.setLong(target, json.optLong(key));
            } else if (type == boolean.class) {
                field.setBoolean(target, json.optBoolean(key));
            } else if (type == List.class) {
                Class<?> entryType = (Class<?>) ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
                JSONArray array = json.optJSONArray(key);
                List<Object> list = new ArrayList<>();
                for (int i = 0; array != null && i < array.length(); i++) {
                    list.add(entryType == String.class ? array.optString(i) : fill(array.getJSONObject(i), entryType.getConstructor().newInstance()));
                }
                field.set(target, list);
            } else {
                field.set(target, fill(json.getJSONObject(key), type.getConstructor().newInstance()));
            }
        }
        return target;
    }
}
