package com.hihonor.quickengine;

import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Value;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Builds the JS value that a Java method answers to the card's script when the answer is JSON
 * data: a JSON object becomes a JS object and a JSON array a JS array, in the given runtime.
 */
public final class V8ValueBuilder {
    private static final String TAG = "V8ValueBuilder";

    private V8ValueBuilder() {
    }

    /**
     * The JS value of the JSON text; the text itself when it is no JSON object or array. name and
     * action tell the called module and method in the log.
     */
    public static Object buildResult(V8 v8, String name, String action, String data) throws JSONException {
        Object json = new JSONTokener(data).nextValue();
        if (json instanceof JSONObject) {
            return V8Utils.toV8Object(v8, toMap((JSONObject) json));
        }
        if (json instanceof JSONArray) {
            List<Object> created = new ArrayList<>();
            Object array = V8Converter.toV8Array(v8, toList((JSONArray) json), created);
            // The array is the answer; only the handles of its elements are released here.
            created.remove(array);
            for (Object value : created) {
                V8Utils.release((V8Value) value);
            }
            return array;
        }
        Logger3.warn(TAG, "buildResult: " + name + "." + action + " answered no JSON object or array");
        return data;
    }

    static Map<String, Object> toMap(JSONObject json) throws JSONException {
        Map<String, Object> map = new HashMap<>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, toJava(json.get(key)));
        }
        return map;
    }

    private static List<Object> toList(JSONArray json) throws JSONException {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < json.length(); i++) {
            list.add(toJava(json.get(i)));
        }
        return list;
    }

    private static Object toJava(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            return toMap((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            return toList((JSONArray) value);
        }
        return value == JSONObject.NULL ? null : value;
    }
}
