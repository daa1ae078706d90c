/*
 * Wraps one shared Gson; parse is another name for fromJson.
 */
package com.alvevik.libquickstart.util;

import com.google.gson.Gson;

/**
 * The one Gson for the app: fromJson answers null for empty or malformed text.
 */
public class JsonUtil {
    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> type) {
        try {
            return GSON.fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static <T> T parse(String json, Class<T> type) {
        return fromJson(json, type);
    }

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }
}
