package com.lb.baselib.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * SharedPreferences 存取，由 BaseApplication 调用 init 之后可用。
 */
public class SPUtils {
    private static SharedPreferences sp;
    /** A separate file for the HTTP response cache, kept apart from the settings. */
    private static SharedPreferences fastSp;

    public static void init(Context context) {
        sp = context.getSharedPreferences("sp_data", Context.MODE_PRIVATE);
        fastSp = context.getSharedPreferences("sp_fast", Context.MODE_PRIVATE);
    }

    /**
     * null before init.
     */
    public static SharedPreferences getSp() {
        return sp;
    }

    /**
     * Stores a Boolean, Integer, Long or Float as such and anything else as its text; null removes.
     */
    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    /**
     * Read with the type of def, which is returned when the key is absent.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getValue(String key, T def) {
        Object value;
        if (def instanceof Boolean) {
            value = sp.getBoolean(key, (Boolean) def);
        } else if (def instanceof Integer) {
            value = sp.getInt(key, (Integer) def);
        } else if (def instanceof Long) {
            value = sp.getLong(key, (Long) def);
        } else if (def instanceof Float) {
            value = sp.getFloat(key, (Float) def);
        } else {
            value = sp.getString(key, (String) def);
        }
        return (T) value;
    }

    public static void remove(String key) {
        sp.edit().remove(key).apply();
    }

    /**
     * The model stored as JSON under the class name, or null.
     */
    public static <T> T getModel(Class<T> cls) {
        return JsonUtil.toObj(sp.getString(cls.getName(), null), cls);
    }

    /**
     * Never null: an absent key gives an empty, modifiable list.
     */
    public static <T> List<T> getListData(String key, Class<T> cls) {
        String json = sp.getString(key, null);
        List<T> list = json == null ? null
                : JsonUtil.GSON.<List<T>>fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
        return list == null ? new ArrayList<T>() : list;
    }

    public static <T> void putListData(String key, List<T> list) {
        sp.edit().putString(key, JsonUtil.toJSON(list)).apply();
    }

    public static void putFast(String key, String value) {
        fastSp.edit().putString(key, value).apply();
    }

    public static Object getFast(String key, Object def) {
        String value = fastSp.getString(key, null);
        return value == null ? def : value;
    }
}
