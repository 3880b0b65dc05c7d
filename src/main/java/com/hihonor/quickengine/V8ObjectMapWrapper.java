package com.hihonor.quickengine;

import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Value;
import com.eclipsesource.v8.utils.typedarrays.ArrayBuffer;
import com.eclipsesource.v8.utils.typedarrays.TypedArray;
import com.eclipsesource.v8.utils.typedarrays.UInt8Array;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.brivirel.honorcard.bridge.InstanceRegistry;
import org.brivirel.honorcard.render.jsruntime.serialize.SerializeException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wraps the given map directly instead of a copy. Every put and remove, and the map returned by
 * toMap, act on the caller's map.
 */
public final class V8ObjectMapWrapper extends AbstractJsObject {
    public final Map<String, Object> values;

    public V8ObjectMapWrapper(Map<String, Object> map) {
        this.values = map;
        // Drop entries whose value is the V8 undefined marker
        V8Value undefined = V8.getUndefined();
        // Removal goes through the iterator, because removing from the map during the loop would
        // throw ConcurrentModificationException. This also changes the caller's map.
        Iterator<Map.Entry<String, Object>> iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            if (undefined.equals(iterator.next().getValue())) {
                iterator.remove();
            }
        }
    }

    @Override
    public final JsObjectAccessor putIndexed(int i, String str) {
        // Stores the int as the value under key str, so putIndexed(3, "a") maps "a" to 3.
        this.values.put(str, Integer.valueOf(i));
        return this;
    }

    @Override
    public final boolean isNull(String str) {
        Object obj = this.values.get(str);
        // True for Boolean true or for a String equal to "true" ignoring case. A missing key or
        // any other type gives false.
        return obj instanceof Boolean ? ((Boolean) obj).booleanValue() : obj instanceof String ? "true".equalsIgnoreCase((String) obj) : false;
    }

    @Override
    public final JsObjectAccessor putSerializable(InstanceRegistry.InstanceHandle handler) {
        this.values.put("instHandler", handler);
        return this;
    }

    @Override
    public final int getInt(String str) {
        Object obj = this.values.get(str);
        if (obj instanceof Integer) {
            return ((Integer) obj).intValue();
        }
        if (obj instanceof Number) {
            return ((Number) obj).intValue();
        }
        if (obj instanceof String) {
            try {
                // Strings are parsed as double and then truncated, so "3.9" gives 3 and "-1.5"
                // gives -1. Unparsable text, a missing key or another type gives 0.
                return (int) Double.parseDouble((String) obj);
            } catch (NumberFormatException e) {
            }
        }
        return 0;
    }

    @Override
    public final long getLongValue(String str) {
        Object obj = this.values.get(str);
        if (obj instanceof Long) {
            return ((Long) obj).longValue();
        }
        if (obj instanceof Number) {
            return ((Number) obj).longValue();
        }
        if (obj instanceof String) {
            try {
                // Same rules as getInt with long truncation, so "1e3" gives 1000.
                return (long) Double.parseDouble((String) obj);
            } catch (NumberFormatException e) {
            }
        }
        return 0;
    }

    @Override
    public final void requireValue(String str) throws SerializeException {
        // Fails both for a missing key and for a key mapped to null.
        if (this.values.get(str) == null) {
            throw new SerializeException("null value");
        }
    }

    @Override
    public final JsObjectAccessor putString(String str, String str2) {
        this.values.put(str, str2);
        return this;
    }

    @Override
    public final Object getRaw(String str) {
        Object obj = this.values.get(str);
        // Nested maps and lists get a new wrapper on each call. The wrappers share the nested
        // collections, so edits made through them reach this map.
        return obj instanceof Map ? new V8ObjectMapWrapper((Map) obj) : obj instanceof List ? new V8ArrayValue((List<Object>) obj) : obj;
    }

    @Override
    public final String getStringOrDefault(String str, String str2) {
        return JsValueUtils.toStringOrDefault(getRaw(str), str2);
    }

    @Override
    public final int getType() {
        return 1;
    }

    @Override
    public final JsArray getArray(String str) {
        Object obj = this.values.get(str);
        if (obj instanceof List) {
            return new V8ArrayValue((List<Object>) obj);
        }
        return null;
    }

    @Override
    public final boolean isArray(String str) {
        // Returns true whenever the key is present, whatever type its value has, including null.
        return this.values.containsKey(str);
    }

    @Override
    public final Set<String> keySet() {
        return this.values.keySet();
    }

    @Override
    public final int length() {
        return this.values.size();
    }

    @Override
    public final JsObjectAccessor putUint8Array(String str, UInt8Array uInt8Array) {
        this.values.put(str, uInt8Array);
        return this;
    }

    @Override
    public final ArrayBuffer getArrayBuffer(String str) {
        Object obj = this.values.get(str);
        if (obj instanceof ArrayBuffer) {
            return (ArrayBuffer) obj;
        }
        return null;
    }

    @Override
    public final JSONObject toJson() {
        JSONObject jSONObject = new JSONObject();
        // A JSONException stops the loop, and the entries converted so far are returned.
        try {
            for (Map.Entry<String, Object> next : this.values.entrySet()) {
                String key = (String) next.getKey();
                Object obj = next.getValue();
                if (obj instanceof Integer) {
                    jSONObject.put(key, ((Integer) obj).intValue());
                } else if (obj instanceof Long) {
                    jSONObject.put(key, ((Long) obj).longValue());
                } else if (obj instanceof Double) {
                    jSONObject.put(key, ((Double) obj).doubleValue());
                } else if (obj instanceof Boolean) {
                    jSONObject.put(key, ((Boolean) obj).booleanValue());
                } else if (obj instanceof String) {
                    jSONObject.put(key, obj);
                } else if (!(obj instanceof ArrayBuffer) && !(obj instanceof TypedArray)) {
                    if (obj instanceof Map) {
                        jSONObject.put(key, new V8ObjectMapWrapper((Map) obj).toJson());
                    } else if (obj instanceof List) {
                        jSONObject.put(key, new V8ArrayValue((List) obj).toJsonArray());
                    }
                }
            }
        } catch (JSONException unused) {
        }
        return jSONObject;
    }

    @Override
    public final Map<String, Object> toMap() {
        return this.values;
    }

    @Override
    public final JsObjectAccessor putBoolean(String str, boolean z) {
        this.values.put(str, Boolean.valueOf(z));
        return this;
    }

    @Override
    public final Object remove(String str) {
        // Reads before removing, so the caller gets the value wrapped as getRaw wraps it. A
        // missing key returns null.
        Object rc = getRaw(str);
        this.values.remove(str);
        return rc;
    }

    @Override
    public final JsObjectAccessor putUndefined(String str) {
        // Returns a wrapper over the nested map stored at str, or null when the value is not a
        // map. Nothing is written.
        Object obj = this.values.get(str);
        if (obj instanceof Map) {
            return new V8ObjectMapWrapper((Map) obj);
        }
        return null;
    }

    @Override
    public final String toString() {
        // Goes through toJson, so binary and unsupported values are absent from the text.
        return toJson().toString();
    }

    @Override
    public final TypedArray getTypedArray(String str) {
        Object obj = this.values.get(str);
        if (obj instanceof TypedArray) {
            return (TypedArray) obj;
        }
        return null;
    }

    @Override
    public final JsObjectAccessor putArrayBuffer(String str, ArrayBuffer arrayBuffer) {
        this.values.put(str, arrayBuffer);
        return this;
    }
}
