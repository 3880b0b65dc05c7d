package com.hihonor.quickengine;

import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.utils.typedarrays.ArrayBuffer;
import com.eclipsesource.v8.utils.typedarrays.TypedArray;

import java.util.List;
import java.util.Map;

import org.brivirel.honorcard.render.jsruntime.serialize.SerializeException;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * A JS array backed by a list of plain Java values. The list is used in place, not copied, so
 * additions through this object show in the caller's list.
 */
public final class V8ArrayValue extends AbstractJsArray {
    public final List<Object> items;

    public V8ArrayValue(List<Object> list) {
        this.items = list;
        // V8 undefined entries are stored as null
        Object undefined = V8.getUndefined();
        int length = length();
        // The caller's list is changed in place during construction.
        for (int i = 0; i < length; i++) {
            if (undefined.equals(list.get(i))) {
                list.set(i, null);
            }
        }
    }

    @Override
    public final JsArray addItem(JsonResult2 jsonResult2) {
        this.items.add(jsonResult2.getRawValue());
        return this;
    }

    @Override
    public final JsArray addString(String str) {
        this.items.add(str);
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

    /**
     * Converts numbers, booleans, strings, maps and nested lists recursively. ArrayBuffer and
     * TypedArray entries, nulls and any other types are left out, so output indexes can differ
     * from list indexes.
     */
    @Override
    public final JSONArray toJsonArray() {
        JSONArray jSONArray = new JSONArray();
        try {
            for (Object obj : this.items) {
                if (obj instanceof Integer) {
                    jSONArray.put(((Integer) obj).intValue());
                } else {
                    boolean isLong = obj instanceof Long;
                    if (isLong) {
                        jSONArray.put(((Long) obj).longValue());
                    } else if (obj instanceof Double) {
                        jSONArray.put(((Double) obj).doubleValue());
                    } else if (obj instanceof Boolean) {
                        jSONArray.put(((Boolean) obj).booleanValue());
                    } else if (obj instanceof String) {
                        jSONArray.put(obj);
                    } else if (!(obj instanceof ArrayBuffer) && !(obj instanceof TypedArray)) {
                        if (obj instanceof Map) {
                            jSONArray.put(new V8ObjectMapWrapper((Map) obj).toJson());
                        } else if (obj instanceof List) {
                            jSONArray.put(new V8ArrayValue((List) obj).toJsonArray());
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
        // An out-of-range i throws from the list. Entries that are not maps return null.
        Object obj = this.items.get(i);
        if (obj instanceof Map) {
            return new V8ObjectMapWrapper((Map) obj);
        }
        return null;
    }

    @Override
    public final String getString(int i) {
        Object obj;
        if (i >= 0 && i < this.items.size()) {
            obj = this.items.get(i);
            if (obj instanceof Map) {
                obj = new V8ObjectMapWrapper((Map) obj);
            } else if (obj instanceof List) {
                obj = new V8ArrayValue((List) obj);
            }
        } else {
            obj = null;
        }
        return JsValueUtils.stringValue(obj, "");
    }
}
