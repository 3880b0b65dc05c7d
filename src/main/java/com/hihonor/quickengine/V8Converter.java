/*
 * Bridges Java values and the JS engine's values in two directions. toV8Array, through push,
 * builds a JS array from a Java list, recursing into nested lists and maps and recording each
 * handle it makes in the caller's created list. toJavaList and toJavaMap walk a JS array or object
 * the other way. They share one cache, so shared or cyclic values map to one Java object, and they
 * release each child handle they fetch once it is converted.
 */
package com.hihonor.quickengine;

import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.V8Value;
import com.eclipsesource.v8.utils.V8Map;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Converts between the Java values of the card runtime and the values of its JS engine: a Java
 * list becomes the arguments of a JS call, and the arguments of a call from JS become plain Java
 * values (numbers, booleans, strings, lists and maps; null for null, undefined and functions).
 */
public final class V8Converter {
    private V8Converter() {
    }

    /**
     * The JS array of the list's values. Every handle made here, the array included, is added to
     * created, and the caller releases them after the call.
     */
    public static V8Array toV8Array(V8 v8, List<?> list, List<Object> created) {
        V8Array array = new V8Array(v8);
        // Recorded before any element is pushed, so the handle is already in created even when a
        // push throws part way.
        created.add(array);
        if (list != null) {
            for (Object value : list) {
                push(v8, array, value, created);
            }
        }
        return array;
    }

    private static void push(V8 v8, V8Array array, Object value, List<Object> created) {
        if (value == null) {
            array.pushNull();
        } else if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            array.push(((Number) value).intValue());
        } else if (value instanceof Number) {
            array.push(((Number) value).doubleValue());
        } else if (value instanceof Boolean) {
            array.push(((Boolean) value).booleanValue());
        } else if (value instanceof String) {
            array.push((String) value);
        } else if (value instanceof V8Value) {
            array.push((V8Value) value);
        } else if (value instanceof Map) {
            V8Object object = V8Utils.toV8Object(v8, (Map<?, ?>) value);
            created.add(object);
            array.push(object);
        } else if (value instanceof List) {
            // The nested array adds itself to created inside toV8Array, so it is not added again
            // here.
            array.push(toV8Array(v8, (List<?>) value, created));
        } else {
            // Any other object is sent as its String.valueOf text.
            array.push(String.valueOf(value));
        }
    }

    /**
     * The arguments as Java values. cache maps each JS array and object already converted to its
     * Java value, so a value reached twice is converted once.
     */
    public static List<Object> toJavaList(V8Array array, V8Map<Object> cache) {
        Object known = cache.get(array);
        if (known instanceof List) {
            return castList(known);
        }
        List<Object> result = new ArrayList<>();
        // Stored before the elements are read, so an array that contains itself finds this
        // unfinished list in the cache and the recursion ends; e.g. a JS array a after a.push(a)
        // becomes a list whose only element is that same list.
        cache.put(array, result);
        for (int i = 0; i < array.length(); i++) {
            int type = array.getType(i);
            switch (type) {
                case V8Value.INTEGER:
                    result.add(array.getInteger(i));
                    break;
                case V8Value.DOUBLE:
                    result.add(array.getDouble(i));
                    break;
                case V8Value.BOOLEAN:
                    result.add(array.getBoolean(i));
                    break;
                case V8Value.STRING:
                    result.add(array.getString(i));
                    break;
                case V8Value.V8_ARRAY: {
                    V8Array child = array.getArray(i);
                    try {
                        result.add(toJavaList(child, cache));
                    } finally {
                        // Released in finally, so the fetched handle is freed even when the nested
                        // conversion throws.
                        child.release();
                    }
                    break;
                }
                case V8Value.V8_OBJECT: {
                    V8Object child = array.getObject(i);
                    try {
                        result.add(toJavaMap(child, cache));
                    } finally {
                        child.release();
                    }
                    break;
                }
                // Other types still add an entry, so [1, undefined, "a"] becomes [1, null, "a"]
                // and the indexes still line up.
                default:
                    result.add(null);
                    break;
            }
        }
        return result;
    }

    private static Map<String, Object> toJavaMap(V8Object object, V8Map<Object> cache) {
        Object known = cache.get(object);
        if (known instanceof Map) {
            return castMap(known);
        }
        // A HashMap, so the Java map does not keep the JS key order.
        Map<String, Object> result = new HashMap<>();
        cache.put(object, result);
        for (String key : object.getKeys()) {
            int type = object.getType(key);
            switch (type) {
                case V8Value.INTEGER:
                    result.put(key, object.getInteger(key));
                    break;
                case V8Value.DOUBLE:
                    result.put(key, object.getDouble(key));
                    break;
                case V8Value.BOOLEAN:
                    result.put(key, object.getBoolean(key));
                    break;
                case V8Value.STRING:
                    result.put(key, object.getString(key));
                    break;
                case V8Value.V8_ARRAY: {
                    V8Array child = object.getArray(key);
                    try {
                        result.put(key, toJavaList(child, cache));
                    } finally {
                        child.release();
                    }
                    break;
                }
                case V8Value.V8_OBJECT: {
                    V8Object child = object.getObject(key);
                    try {
                        result.put(key, toJavaMap(child, cache));
                    } finally {
                        child.release();
                    }
                    break;
                }
                default:
                    // The key is kept with a null value, so containsKey still reports it.
                    result.put(key, null);
                    break;
            }
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> castList(Object value) {
        return (List<Object>) value;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> castMap(Object value) {
        return (Map<String, Object>) value;
    }
}
