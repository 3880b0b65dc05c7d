/*
 * Wraps a Java list of values taken from V8 as a JS array, with typed reads, JSON conversion and
 * appends. The constructor replaces V8 undefined entries with null in the given list itself, so
 * the caller's list is changed. Nested Maps and Lists are wrapped on demand in V8ObjectMapWrapper
 * or a new V8ArrayValue, and toJsonArray recurses through them. Appends go into the same list that
 * items shares with its creator.
 */
package com.hihonor.quickengine;

import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.utils.typedarrays.ArrayBuffer;
import com.eclipsesource.v8.utils.typedarrays.TypedArray;

import java.util.List;
import java.util.Map;

import org.brivirel.honorcard.render.jsruntime.serialize.SerializeException;
import org.json.JSONArray;
import org.json.JSONException;

public final class V8ArrayValue extends AbstractJsArray {
    public final List<Object> items;

    public V8ArrayValue(List<Object> list) {
        this.items = list;
        // V8 undefined entries are stored as null
        Object undefined = V8.getUndefined();
        // length() reads items, so the field must be set before this loop.
        int length = length();
        for (int i = 0; i < length; i++) {
            // undefined is the receiver, so null entries are compared without throwing.
            if (undefined.equals(list.get(i))) {
                list.set(i, null);
            }
        }
    }

    @Override
    public final JsArray addItem(JsonResult2 jsonResult2) {
        // The raw value is stored, not the wrapper.
        this.items.add(jsonResult2.getRawValue());
        return this;
    }

    @Override
    public final JsArray addString(String value) {
        this.items.add(value);
        return this;
    }

    @Override
    public final List<Object> asList() {
        return this.items;
    }

    @Override
    public final int getType() {
        return 1;
    }

    @Override
    public final JSONArray toJsonArray() {
        JSONArray jSONArray = new JSONArray();
        try {
            for (Object value : this.items) {
                // Elements are matched by runtime type. ArrayBuffer, TypedArray, null and any
                // other unmatched type are left out, so the JSON array can be shorter than items,
                // e.g. [1, null, "a"] becomes [1,"a"].
                if (value instanceof Integer) {
                    jSONArray.put(((Integer) value).intValue());
                } else {
                    boolean isLong = value instanceof Long;
                    if (isLong) {
                        jSONArray.put(((Long) value).longValue());
                    } else if (value instanceof Double) {
                        jSONArray.put(((Double) value).doubleValue());
                    } else if (value instanceof Boolean) {
                        jSONArray.put(((Boolean) value).booleanValue());
                    } else if (value instanceof String) {
                        jSONArray.put(value);
                    } else if (!(value instanceof ArrayBuffer) && !(value instanceof TypedArray)) {
                        if (value instanceof Map) {
                            jSONArray.put(new V8ObjectMapWrapper((Map) value).toJson());
                        } else if (value instanceof List) {
                            jSONArray.put(new V8ArrayValue((List) value).toJsonArray());
                        }
                    } else {
                        continue;
                    }
                }
            }
        } catch (JSONException unused) {
        }
        return jSONArray;
    }

    @Override
    public final void validateIndex(int i) throws SerializeException {
        // Only in-range indices holding non-null values pass, so entries that were undefined, now
        // null, fail with "null value".
        if (i >= 0 && i < this.items.size()) {
            if (this.items.get(i) != null) {
                return;
            }
            throw new SerializeException("null value");
        } else {
            throw new SerializeException("index out of range");
        }
    }

    @Override
    public final String toString() {
        return toJsonArray().toString();
    }

    @Override
    public final int length() {
        return this.items.size();
    }

    @Override
    public final JsObjectAccessor getObject(int i) {
        // There is no bounds check here, so an out-of-range index throws from the list; any
        // non-Map value gives null.
        Object value = this.items.get(i);
        if (value instanceof Map) {
            return new V8ObjectMapWrapper((Map) value);
        }
        return null;
    }

    @Override
    public final String getString(int i) {
        Object value;
        // Out-of-range indices pass null to JsValueUtils.stringValue, while nested Maps and Lists
        // are wrapped first so they are turned to text through their wrapper types.
        if (i >= 0 && i < this.items.size()) {
            value = this.items.get(i);
            if (value instanceof Map) {
                value = new V8ObjectMapWrapper((Map) value);
            } else if (value instanceof List) {
                value = new V8ArrayValue((List) value);
            }
        } else {
            value = null;
        }
        return JsValueUtils.stringValue(value, "");
    }
}
