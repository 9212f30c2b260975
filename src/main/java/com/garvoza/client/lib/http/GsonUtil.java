/*
 * Wraps one shared Gson instance. Parsing swallows every exception and returns null, so callers
 * test for null instead of catching.
 */
package com.garvoza.client.lib.http;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * JSON helpers; parsing gives null for null or malformed input.
 */
public class GsonUtil {
    private static final Gson GSON = new Gson();

    public static <T> T parseJson(String json, Class<T> c) {
        try {
            return GSON.fromJson(json, c);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> List<T> parseToList(String json, Class<T[]> c) {
        T[] array = parseJson(json, c);
        // Copied into an ArrayList because Arrays.asList is fixed-size. For example, "[1,2]" with
        // Integer[].class gives a mutable [1, 2], and bad text gives null.
        return array == null ? null : new ArrayList<>(Arrays.asList(array));
    }

    public static String toJson(Object o) {
        return GSON.toJson(o);
    }
}
