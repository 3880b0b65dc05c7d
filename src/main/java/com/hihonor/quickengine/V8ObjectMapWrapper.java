/*
 * Presents a Java map of values taken from V8 as a script object. Typed getters convert the stored
 * values, put methods write into the same map and return this for chaining, and nested maps and
 * lists are wrapped on read as V8ObjectMapWrapper and V8ArrayValue. The map is not copied, so a
 * write through this wrapper or through the caller's reference is seen by both, and toMap returns
 * that same map. toJson builds a JSONObject from the supported value types, and toString prints
 * its text.
 */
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

public final class V8ObjectMapWrapper extends AbstractJsObject {
    public final Map<String, Object> values;

    /**
     * The constructor removes undefined entries from the caller's map itself, so removing one from
     * an unmodifiable map would throw; a map with no undefined values is left untouched.
     */
    public V8ObjectMapWrapper(Map<String, Object> map) {
        this.values = map;
        // Drop entries whose value is the V8 undefined marker
        V8Value undefined = V8.getUndefined();
        Iterator<Map.Entry<String, Object>> iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            if (undefined.equals(iterator.next().getValue())) {
                iterator.remove();
            }
        }
    }

    @Override
    public final JsObjectAccessor putIndexed(int value, String key) {
        // Stores the int as the value under the key, so putIndexed(3, "a") maps "a" to 3.
        this.values.put(key, Integer.valueOf(value));
        return this;
    }

    @Override
    public final boolean isNull(String key) {
        // True only for Boolean true or a String equal to "true" ignoring case; a missing key,
        // null, numbers and any other string give false.
        Object value = this.values.get(key);
        return value instanceof Boolean ? ((Boolean) value).booleanValue() : value instanceof String ? "true".equalsIgnoreCase((String) value) : false;
    }

    @Override
    public final JsObjectAccessor putSerializable(InstanceRegistry.InstanceHandle handler) {
        this.values.put("instHandler", handler);
        return this;
    }

    @Override
    public final int getInt(String key) {
        // Conversion order: an Integer as is, any other Number truncated by intValue, then a
        // String parsed as a double and cast, so "3.9" gives 3. An unparsable string, a missing
        // key or any other type gives 0.
        Object value = this.values.get(key);
        if (value instanceof Integer) {
            return ((Integer) value).intValue();
        }
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value instanceof String) {
            try {
                return (int) Double.parseDouble((String) value);
            } catch (NumberFormatException e) {
            }
        }
        return 0;
    }

    @Override
    public final long getLongValue(String key) {
        // Same conversion order as getInt but with long results, so "12.7" gives 12 and a missing
        // key gives 0.
        Object value = this.values.get(key);
        if (value instanceof Long) {
            return ((Long) value).longValue();
        }
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value instanceof String) {
            try {
                return (long) Double.parseDouble((String) value);
            } catch (NumberFormatException e) {
            }
        }
        return 0;
    }

    @Override
    public final void requireValue(String key) throws SerializeException {
        // An absent key and a key mapped to null both throw.
        if (this.values.get(key) == null) {
            throw new SerializeException("null value");
        }
    }

    @Override
    public final JsObjectAccessor putString(String key, String value) {
        this.values.put(key, value);
        return this;
    }

    @Override
    public final Object getRaw(String key) {
        Object value = this.values.get(key);
        // Each call makes a new wrapper. Nested maps are wrapped without copying, so writes
        // through the returned V8ObjectMapWrapper change the nested map.
        return value instanceof Map ? new V8ObjectMapWrapper((Map) value) : value instanceof List ? new V8ArrayValue((List<Object>) value) : value;
    }

    @Override
    public final String getStringOrDefault(String key, String defaultValue) {
        // Reads through getRaw, so nested maps and lists reach the conversion as wrappers rather
        // than raw collections.
        return JsValueUtils.toStringOrDefault(getRaw(key), defaultValue);
    }

    @Override
    public final int getType() {
        return 1;
    }

    @Override
    public final JsArray getArray(String key) {
        Object value = this.values.get(key);
        if (value instanceof List) {
            return new V8ArrayValue((List<Object>) value);
        }
        return null;
    }

    @Override
    public final boolean isArray(String key) {
        // True whenever the key is present, whatever the value's type, including a key mapped to
        // null.
        return this.values.containsKey(key);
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
    public final JsObjectAccessor putUint8Array(String key, UInt8Array uInt8Array) {
        this.values.put(key, uInt8Array);
        return this;
    }

    @Override
    public final ArrayBuffer getArrayBuffer(String key) {
        Object value = this.values.get(key);
        if (value instanceof ArrayBuffer) {
            return (ArrayBuffer) value;
        }
        return null;
    }

    @Override
    public final JSONObject toJson() {
        JSONObject jSONObject = new JSONObject();
        try {
            // Integers, longs, doubles, booleans and strings are copied directly, and maps and
            // lists are converted recursively. ArrayBuffer, TypedArray, other types and null
            // values are left out of the result.
            for (Map.Entry<String, Object> next : this.values.entrySet()) {
                String key = (String) next.getKey();
                Object value = next.getValue();
                if (value instanceof Integer) {
                    jSONObject.put(key, ((Integer) value).intValue());
                } else if (value instanceof Long) {
                    jSONObject.put(key, ((Long) value).longValue());
                } else if (value instanceof Double) {
                    jSONObject.put(key, ((Double) value).doubleValue());
                } else if (value instanceof Boolean) {
                    jSONObject.put(key, ((Boolean) value).booleanValue());
                } else if (value instanceof String) {
                    jSONObject.put(key, value);
                } else if (!(value instanceof ArrayBuffer) && !(value instanceof TypedArray)) {
                    if (value instanceof Map) {
                        jSONObject.put(key, new V8ObjectMapWrapper((Map) value).toJson());
                    } else if (value instanceof List) {
                        jSONObject.put(key, new V8ArrayValue((List) value).toJsonArray());
                    }
                }
            }
        } catch (JSONException unused) {
        }
        // A JSONException, for example from a NaN or infinite double, stops the loop, so the
        // object holds only the keys written before it.
        return jSONObject;
    }

    @Override
    public final Map<String, Object> toMap() {
        return this.values;
    }

    @Override
    public final JsObjectAccessor putBoolean(String key, boolean value) {
        this.values.put(key, Boolean.valueOf(value));
        return this;
    }

    @Override
    public final Object remove(String key) {
        // The value is read through getRaw before it is removed, so a nested map or list comes
        // back wrapped, and a missing key returns null.
        Object rc = getRaw(key);
        this.values.remove(key);
        return rc;
    }

    @Override
    public final JsObjectAccessor putUndefined(String key) {
        // Returns a wrapper over the nested map stored at the key, or null when the value is not a
        // map. Nothing is written.
        Object value = this.values.get(key);
        if (value instanceof Map) {
            return new V8ObjectMapWrapper((Map) value);
        }
        return null;
    }

    @Override
    public final String toString() {
        return toJson().toString();
    }

    @Override
    public final TypedArray getTypedArray(String key) {
        Object value = this.values.get(key);
        if (value instanceof TypedArray) {
            return (TypedArray) value;
        }
        return null;
    }

    @Override
    public final JsObjectAccessor putArrayBuffer(String key, ArrayBuffer arrayBuffer) {
        this.values.put(key, arrayBuffer);
        return this;
    }
}
