package com.hihonor.quickengine;

/**
 * The JSON content of an app feature response. The int setters take the value first, then the
 * key.
 */
public class JsonResult extends EmptyResponseData {

    public JsonResult putBoolean(String key, boolean value) {
        put(key, (Object) value);
        return this;
    }

    public JsonResult put(int value, String key) {
        putInt(value, key);
        return this;
    }

    public JsonResult setCode(int value, String key) {
        return put(value, key);
    }

    public JsonResult setResult(int value, String key) {
        return put(value, key);
    }
}
