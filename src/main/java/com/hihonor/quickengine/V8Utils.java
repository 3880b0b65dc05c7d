/*
 * Converts Java maps and lists into V8 objects and arrays inside a given runtime, recursing into
 * nested maps and lists. It also releases V8 handles, skipping null or already-released ones. Each
 * nested value is released right after being added to its parent, so only the top-level result is
 * left for the caller to release.
 */
package com.hihonor.quickengine;

import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8ArrayBuffer;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.V8Value;
import com.eclipsesource.v8.utils.typedarrays.ArrayBuffer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class V8Utils {
    /**
     * Returns null for a null map. Keys become strings through toString, so a null key throws
     * NullPointerException.
     */
    public static V8Object toV8Object(final V8 v8, final Map<?, ?> map) {
        if (map == null) {
            return null;
        }
        V8Object v8Object = new V8Object(v8);
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            final String string = entry.getKey().toString();
            Object value = entry.getValue();
            // Each value is added with its matching V8 type. Anything unmatched, such as a Long or
            // a String, is stored as its toString text, so 5L becomes the string "5".
            if (value instanceof Integer) {
                v8Object.add(string, ((Integer) value).intValue());
            } else if (value instanceof Double) {
                v8Object.add(string, ((Double) value).doubleValue());
            } else if (value instanceof Float) {
                v8Object.add(string, ((Float) value).floatValue());
            } else if (value instanceof Boolean) {
                v8Object.add(string, ((Boolean) value).booleanValue());
            } else if (value instanceof Map) {
                V8Object nested = toV8Object(v8, (Map) value);
                v8Object.add(string, nested);
                // The parent keeps the nested value in the runtime, so the Java-side handle can be
                // released at once.
                release(nested);
            } else if (value instanceof List) {
                List list = (List) value;
                V8Array v8Array = new V8Array(v8);
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    pushValue(v8Array, it.next());
                }
                v8Object.add(string, v8Array);
                release(v8Array);
            } else if (value == null) {
                v8Object.addNull(string);
            } else if (value instanceof ArrayBuffer) {
                V8ArrayBuffer v8ArrayBuffer = new V8ArrayBuffer(v8, ((ArrayBuffer) value).getByteBuffer());
                v8Object.add(string, v8ArrayBuffer);
                release(v8ArrayBuffer);
            } else {
                v8Object.add(string, value.toString());
            }
        }
        return v8Object;
    }

    /**
     * Only the listed types are pushed. A nested map or list is converted in the array's own runtime.
     */
    public static void pushValue(V8Array v8Array, Object value) {
        // Unlike toV8Object, here null and unmatched values are skipped. For example, [1, null,
        // 2L, "a"] becomes [1, "a"], shorter than the source list.
        if (value instanceof Integer) {
            v8Array.push((Integer) value);
            return;
        }
        if (value instanceof Double) {
            v8Array.push((Double) value);
            return;
        }
        if (value instanceof Float) {
            v8Array.push((Float) value);
        } else if (value instanceof Boolean) {
            v8Array.push((Boolean) value);
        } else if (value instanceof String) {
            v8Array.push((String) value);
        } else if (value instanceof Map) {
            V8Object v8Object = toV8Object(v8Array.getRuntime(), (Map) value);
            v8Array.push(v8Object);
            release(v8Object);
        } else if (value instanceof List) {
            V8Array nested = new V8Array(v8Array.getRuntime());
            for (Object item : (List) value) {
                pushValue(nested, item);
            }
            v8Array.push(nested);
            release(nested);
        }
    }

    /**
     * Every element must be a V8Value or the cast throws ClassCastException. Null elements are
     * passed on and skipped by release.
     */
    public static void releaseAll(ArrayList arrayList) {
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            release((V8Value) it.next());
        }
    }

    public static void releaseArrayAndObject(V8Array v8Array, V8Object v8Object) {
        release(v8Array);
        release(v8Object);
    }

    /**
     * Releases the object first and then each extra value in order. Passing no extras is allowed.
     */
    public static void releaseObjectAndValues(V8Object v8Object, V8Value... values) {
        release(v8Object);
        for (V8Value v8Value : values) {
            release(v8Value);
        }
    }

    /**
     * Tolerates null and repeat calls, so the same handle can be passed from several cleanup
     * paths.
     */
    public static void release(V8Value v8Value) {
        if (v8Value == null || v8Value.isReleased()) {
            return;
        }
        v8Value.release();
    }
}
