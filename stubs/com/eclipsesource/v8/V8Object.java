// Stand-in for J2V8 (com.eclipsesource.v8), whose native V8 loads only on Android: the called API, run on Rhino.
package com.eclipsesource.v8;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

/** A JS object of a runtime, held as a Rhino object. */
public class V8Object extends V8Value {

    public V8Object(V8 v8) {
        this(v8, (Object) null);
    }

    /** Creates a new empty JS object; data is not used. */
    protected V8Object(V8 v8, Object data) {
        super(v8);
        if (v8 != null) {
            Context cx = v8.enter();
            try {
                js = cx.newObject(v8.scope());
            } finally {
                Context.exit();
            }
        }
    }

    /** Wraps an existing JS object. */
    V8Object(V8 v8, Scriptable js, boolean wrap) {
        super(v8);
        this.js = js;
    }

    protected V8Object() {
    }

    public boolean contains(String key) {
        checkReleased();
        return ScriptableObject.hasProperty(js, key);
    }

    public String[] getKeys() {
        checkReleased();
        Object[] ids = js instanceof ScriptableObject ? ((ScriptableObject) js).getIds() : js.getIds();
        String[] keys = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            keys[i] = String.valueOf(ids[i]);
        }
        return keys;
    }

    Object rawGet(String key) {
        checkReleased();
        Context cx = v8.enter();
        try {
            return ScriptableObject.getProperty(js, key);
        } finally {
            Context.exit();
        }
    }

    public int getType(String key) {
        return V8.typeOf(rawGet(key));
    }

    public Object get(String key) {
        return v8.toJava(rawGet(key));
    }

    public int getInteger(String key) {
        return V8.asInteger(rawGet(key), key);
    }

    public double getDouble(String key) {
        return V8.asDouble(rawGet(key), key);
    }

    public boolean getBoolean(String key) {
        return V8.asBoolean(rawGet(key), key);
    }

    public String getString(String key) {
        return V8.asString(rawGet(key), key);
    }

    public V8Object getObject(String key) {
        return v8.asObject(rawGet(key), key);
    }

    public V8Array getArray(String key) {
        return v8.asArray(rawGet(key), key);
    }

    V8Object put(String key, Object jsValue) {
        checkReleased();
        Context cx = v8.enter();
        try {
            ScriptableObject.putProperty(js, key, jsValue);
        } finally {
            Context.exit();
        }
        return this;
    }

    public V8Object add(String key, int value) {
        return put(key, value);
    }

    public V8Object add(String key, boolean value) {
        return put(key, value);
    }

    public V8Object add(String key, double value) {
        return put(key, value);
    }

    public V8Object add(String key, String value) {
        return put(key, value);
    }

    public V8Object add(String key, V8Value value) {
        return put(key, v8.toJs(value));
    }

    public V8Object addNull(String key) {
        return put(key, null);
    }

    public V8Object addUndefined(String key) {
        return put(key, org.mozilla.javascript.Undefined.instance);
    }

    public V8Object setPrototype(V8Object prototype) {
        checkReleased();
        js.setPrototype(prototype.js);
        return this;
    }

    public V8Object registerJavaMethod(final JavaCallback callback, String jsFunctionName) {
        return put(jsFunctionName, v8.newCallback(callback, null));
    }

    public V8Object registerJavaMethod(final JavaVoidCallback callback, String jsFunctionName) {
        return put(jsFunctionName, v8.newCallback(null, callback));
    }

    public Object executeFunction(String name, V8Array parameters) {
        checkReleased();
        Object f = rawGet(name);
        if (!(f instanceof Function)) {
            throw new V8ScriptExecutionException(null, 0, "TypeError: " + name + " is not a function", null, null);
        }
        return v8.toJava(v8.callJs((Function) f, js, parameters));
    }

    public Object executeJSFunction(String name, Object... parameters) {
        V8Array args = new V8Array(v8);
        try {
            if (parameters != null) {
                for (Object p : parameters) {
                    args.push(p);
                }
            }
            return executeFunction(name, args);
        } finally {
            args.release();
        }
    }

    public void executeVoidFunction(String name, V8Array parameters) {
        Object result = executeFunction(name, parameters);
        if (result instanceof V8Value) {
            ((V8Value) result).release();
        }
    }

    public boolean executeBooleanFunction(String name, V8Array parameters) {
        return V8.asBoolean(v8.toJs(executeFunction(name, parameters)), name);
    }

    /**
     * A function that returns 2.7 gives 2 here, where J2V8 throws V8ResultUndefined for a result
     * that is not an integer.
     */
    public int executeIntegerFunction(String name, V8Array parameters) {
        return V8.asInteger(v8.toJs(executeFunction(name, parameters)), name);
    }

    public double executeDoubleFunction(String name, V8Array parameters) {
        return V8.asDouble(v8.toJs(executeFunction(name, parameters)), name);
    }

    public String executeStringFunction(String name, V8Array parameters) {
        return V8.asString(v8.toJs(executeFunction(name, parameters)), name);
    }

    public V8Object executeObjectFunction(String name, V8Array parameters) {
        return v8.asObject(v8.toJs(executeFunction(name, parameters)), name);
    }

    public V8Array executeArrayFunction(String name, V8Array parameters) {
        return v8.asArray(v8.toJs(executeFunction(name, parameters)), name);
    }

    public V8Object twin() {
        checkReleased();
        return (V8Object) v8.toJava(js);
    }

    @Override
    public String toString() {
        if (released || v8 == null || js == null) {
            return "[Object released]";
        }
        Context cx = v8.enter();
        try {
            return ScriptRuntime.toString(js);
        } finally {
            Context.exit();
        }
    }

    /** The JS undefined value. */
    public static class Undefined extends V8Object {
        public Undefined() {
            this.js = null;
        }

        @Override
        public boolean isUndefined() {
            return true;
        }

        @Override
        public boolean isReleased() {
            return false;
        }

        @Override
        public void release() {
        }

        @Override
        public int getV8Type() {
            return UNDEFINED;
        }

        @Override
        public boolean contains(String key) {
            throw new UnsupportedOperationException();
        }

        @Override
        public String[] getKeys() {
            throw new UnsupportedOperationException();
        }

        @Override
        Object rawGet(String key) {
            throw new UnsupportedOperationException();
        }

        @Override
        V8Object put(String key, Object jsValue) {
            throw new UnsupportedOperationException();
        }

        @Override
        public boolean equals(Object obj) {
            return obj instanceof V8Value && ((V8Value) obj).isUndefined();
        }

        @Override
        public int hashCode() {
            return 919;
        }

        @Override
        public String toString() {
            return "undefined";
        }
    }
}
