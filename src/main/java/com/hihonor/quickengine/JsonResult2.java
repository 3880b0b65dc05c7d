package com.hihonor.quickengine;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * The JSON content of a card feature response. putInt takes the value first, then the key.
 */
public class JsonResult2 extends EmptyResponseData {

    public JsonResult2 putBoolean(String key, boolean value) {
        put(key, (Object) value);
        return this;
    }

    /** The content itself, for JSON arrays. */
    public JSONObject toJsonValue() {
        return this;
    }

    /** The content as a map of plain values, for arrays handed to the JS engine. */
    public Map<String, Object> getRawValue() {
        Map<String, Object> map = new HashMap<>();
        Iterator<String> keys = keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = opt(key);
            map.put(key, value == JSONObject.NULL ? null : value);
        }
        return map;
    }
}
