/*
 * Wraps an org.json JSONArray as a script array: reads use opt methods with defaults, and writes
 * append to the wrapped array. asList converts the array into plain Java lists and maps, turning
 * nested objects and arrays recursively through JsonObjectValue and JsonArrayValue and
 * JSONObject.NULL into null.
 */
package com.hihonor.quickengine;

import java.util.ArrayList;
import java.util.List;

import org.brivirel.honorcard.render.jsruntime.serialize.SerializeException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonArrayValue extends AbstractJsArray {
    public final JSONArray array;

    public JsonArrayValue(JSONArray jSONArray) {
        this.array = jSONArray;
    }

    @Override
    public final List<Object> asList() {
        ArrayList arrayList = new ArrayList();
        // A JSONException ends the loop and returns what was converted so far instead of throwing.
        // For [1,{"a":2},null] the result is 1, a map for the object, and null.
        try {
            for (int i = 0; i < this.array.length(); i++) {
                Object obj = this.array.get(i);
                if (obj instanceof JSONObject) {
                    arrayList.add(new JsonObjectValue((JSONObject) obj).toMap());
                } else if (obj instanceof JSONArray) {
                    arrayList.add(new JsonArrayValue((JSONArray) obj).asList());
                } else if (obj == JSONObject.NULL) {
                    arrayList.add(null);
                } else {
                    arrayList.add(obj);
                }
            }
        } catch (JSONException e) {
        }
        return arrayList;
    }

    @Override
    public final JSONArray toJsonArray() {
        // Returns the wrapped array itself, which addString and addItem also change.
        return this.array;
    }

    @Override
    public final void validateIndex(int i) throws SerializeException {
        // Valid indices run from 0 to length minus 1, so an empty array rejects every index.
        if (i < 0 || i >= this.array.length()) {
            throw new SerializeException("index out of range");
        }
    }

    @Override
    public final JsObjectAccessor getObject(int i) {
        JsObjectAccessor result = null;
        // opt gives null outside the range, so out-of-range indices and elements that are not
        // objects both return null.
        Object opt = this.array.opt(i);
        if (opt instanceof JSONObject) {
            result = new JsonObjectValue((JSONObject) opt);
        }
        return result;
    }

    @Override
    public final String getString(int i) {
        // An out-of-range index gives the empty string rather than throwing.
        return this.array.optString(i, "");
    }

    @Override
    public final int getType() {
        return 0;
    }

    @Override
    public final int length() {
        return this.array.length();
    }

    @Override
    public final JsArray addString(String value) {
        this.array.put(value);
        return this;
    }

    @Override
    public final JsArray addItem(JsonResult2 result2) {
        this.array.put(result2.toJsonValue());
        return this;
    }
}
