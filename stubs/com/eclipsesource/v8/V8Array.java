// Stand-in for J2V8 (com.eclipsesource.v8), whose native V8 loads only on Android: the called API, run on Rhino.
package com.eclipsesource.v8;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.NativeArray;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

/** A JS array of a runtime, held as a Rhino array. */
public class V8Array extends V8Object {

    public V8Array(V8 v8) {
        super(v8, newArray(v8), true);
    }

    V8Array(V8 v8, Scriptable js, boolean wrap) {
        super(v8, js, wrap);
    }

    private static Scriptable newArray(V8 v8) {
        Context cx = v8.enter();
        try {
            return cx.newArray(v8.scope(), 0);
        } finally {
            Context.exit();
        }
    }

    public int length() {
        checkReleased();
        if (js instanceof NativeArray) {
            return (int) ((NativeArray) js).getLength();
        }
        return (int) ScriptRuntime.toNumber(ScriptableObject.getProperty(js, "length"));
    }

    Object rawGet(int index) {
        checkReleased();
        Context cx = v8.enter();
        try {
            return ScriptableObject.getProperty(js, index);
        } finally {
            Context.exit();
        }
    }

    public int getType(int index) {
        return V8.typeOf(rawGet(index));
    }

    public Object get(int index) {
        return v8.toJava(rawGet(index));
    }

    /**
     * An element of 2.7 gives 2 here, where J2V8 throws V8ResultUndefined for an element that is
     * not an integer.
     */
    public int getInteger(int index) {
        return V8.asInteger(rawGet(index), String.valueOf(index));
    }

    public double getDouble(int index) {
        return V8.asDouble(rawGet(index), String.valueOf(index));
    }

    public boolean getBoolean(int index) {
        return V8.asBoolean(rawGet(index), String.valueOf(index));
    }

    public String getString(int index) {
        return V8.asString(rawGet(index), String.valueOf(index));
    }

    public V8Object getObject(int index) {
        return v8.asObject(rawGet(index), String.valueOf(index));
    }

    public V8Array getArray(int index) {
        return v8.asArray(rawGet(index), String.valueOf(index));
    }

    V8Array pushJs(Object jsValue) {
        checkReleased();
        Context cx = v8.enter();
        try {
            ScriptableObject.putProperty(js, length(), jsValue);
        } finally {
            Context.exit();
        }
        return this;
    }

    public V8Array push(int value) {
        return pushJs(value);
    }

    public V8Array push(boolean value) {
        return pushJs(value);
    }

    public V8Array push(double value) {
        return pushJs(value);
    }

    public V8Array push(String value) {
        return pushJs(value);
    }

    public V8Array push(V8Value value) {
        return pushJs(v8.toJs(value));
    }

    /** Integers, numbers, booleans, strings, handles and null; anything else is refused. */
    public V8Array push(Object value) {
        return pushJs(v8.toJs(value));
    }

    public V8Array pushNull() {
        return pushJs(null);
    }

    public V8Array pushUndefined() {
        return pushJs(org.mozilla.javascript.Undefined.instance);
    }

    @Override
    public V8Array twin() {
        checkReleased();
        return new V8Array(v8, js, true);
    }
}
