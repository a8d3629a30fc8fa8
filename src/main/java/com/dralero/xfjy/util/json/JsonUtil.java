/*
 * Parses a JSON string into an instance of the given class with a single shared Gson instance,
 * which is thread-safe to reuse.
 */
package com.dralero.xfjy.util.json;

import com.google.gson.Gson;

/**
 * JSON through Gson.
 */
public class JsonUtil {
    private static final Gson GSON = new Gson();

    public static <T> T parseJsonToBean(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }
}
