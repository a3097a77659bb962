package com.evtaza.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Gson conversions; a malformed text throws Gson's JsonSyntaxException, a null or empty one gives null.
 */
public class JsonUtils {

    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> classOfT) {
        return GSON.fromJson(json, classOfT);
    }

    public static <T> T fromJson(String json, Type typeOfT) {
        return GSON.fromJson(json, typeOfT);
    }

    public static String toJson(Object src) {
        return GSON.toJson(src);
    }
}
