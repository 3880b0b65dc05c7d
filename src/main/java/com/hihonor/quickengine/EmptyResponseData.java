package com.hihonor.quickengine;

import android.util.Log;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The JSON content of a feature response, filled key by key. A value that JSON refuses (a NaN
 * number) is left out.
 */
public class EmptyResponseData extends JSONObject {

    /** Note the order: the value comes first, then the key. */
    public EmptyResponseData putInt(int value, String key) {
        return put(key, (Object) value);
    }

    public EmptyResponseData putString(String key, String value) {
        return put(key, value);
    }

    @Override
    public EmptyResponseData put(String key, Object value) {
        try {
            super.put(key, value);
        } catch (JSONException e) {
            Log.e("EmptyResponseData", "put " + key + ": " + e.getMessage());
        }
        return this;
    }
}
