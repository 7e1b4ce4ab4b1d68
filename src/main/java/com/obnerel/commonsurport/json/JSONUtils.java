/*
 * Converts between objects and JSON through one shared Gson instance, turning any parse failure
 * into a logged null.
 */
package com.obnerel.commonsurport.json;

import com.google.gson.Gson;
import com.obnerel.commonsurport.MLog;

public class JSONUtils {
    /**
     * Gson instances are thread-safe, so one is shared by every call.
     */
    private static final Gson GSON = new Gson();

    /**
     * null for null or unparsable text.
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        try {
            return GSON.fromJson(json, clazz);
        } catch (Exception e) {
            MLog.w("JSONUtils", "fromJson() " + clazz.getSimpleName(), e);
            return null;
        }
    }

    public static String toJson(Object obj) {
        return GSON.toJson(obj);
    }
}
