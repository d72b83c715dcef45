/*
 * Converts between JSON and objects with one shared Gson instance, which Gson allows across
 * threads; toObj logs malformed input and returns null instead of throwing.
 */
package com.lb.baselib.utils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class JsonUtil {
    static final Gson GSON = new Gson();

    /**
     * null when json is null, empty or malformed.
     */
    public static <T> T toObj(String json, Class<T> cls) {
        try {
            return GSON.fromJson(json, cls);
        } catch (JsonSyntaxException e) {
            Lg.e("----toObj----" + e.getMessage());
            return null;
        }
    }

    public static String toJSON(Object obj) {
        return GSON.toJson(obj);
    }
}
