package com.hihonor.quickengine;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Gson helpers: objects to JSON text and back. Text that does not parse gives null, with a log
 * line.
 */
public final class JsonParser2 {
    private static final String TAG = "JsonParser";

    private JsonParser2() {
    }

    /** The object as JSON text, or null for null. */
    public static String toJson(Object object) {
        return object == null ? null : GsonHolder.GSON.toJson(object);
    }

    public static String gsonString(Object object) {
        return toJson(object);
    }

    public static String toJsonString(Object object) {
        return toJson(object);
    }

    public static String stringify(Object object) {
        return toJson(object);
    }

    /** The object as a JSON array; an object that is no list gives an empty array. */
    public static JSONArray toJsonArray(Object object) {
        try {
            return new JSONArray(String.valueOf(toJson(object)));
        } catch (JSONException e) {
            Log.e(TAG, "toJsonArray: " + e.getMessage());
            return new JSONArray();
        }
    }

    /** The text read as clazz, or null when it is empty or does not parse. */
    public static <T> T fromJson(Class<T> clazz, String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GsonHolder.GSON.fromJson(json, clazz);
        } catch (RuntimeException e) {
            Log.e(TAG, "fromJson: " + e.getMessage());
            return null;
        }
    }

    public static <T> T parseObject(Class<T> clazz, String json) {
        return fromJson(clazz, json);
    }

    public static <T> T parse(Class<T> clazz, String json) {
        return fromJson(clazz, json);
    }

    /** The text read as a list of clazz, or null when it is empty or does not parse. */
    public static <T> ArrayList<T> parseList(Class<T> clazz, String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GsonHolder.GSON.fromJson(json, TypeToken.getParameterized(ArrayList.class, clazz).getType());
        } catch (RuntimeException e) {
            Log.e(TAG, "parseList: " + e.getMessage());
            return null;
        }
    }

    public static <T> List<T> gsonToList(Class<T> clazz, String json) {
        return parseList(clazz, json);
    }

    public static <T> List<T> fromJsonList(Class<T> clazz, String json) {
        return parseList(clazz, json);
    }

    /** The text read as a map, or null when it is empty or does not parse. */
    public static Map parseMap(String json) {
        return fromJson(Map.class, json);
    }
}
