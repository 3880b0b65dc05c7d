// Stand-in for J2V8 (com.eclipsesource.v8), whose native V8 loads only on Android: the called API, run on Rhino.
package com.eclipsesource.v8;

import org.mozilla.javascript.Scriptable;

/** A handle on a JS value of a runtime; equal handles name the same JS object. */
public abstract class V8Value {
    public static final int NULL = 0;
    public static final int UNKNOWN = 0;
    public static final int INTEGER = 1;
    public static final int DOUBLE = 2;
    public static final int BOOLEAN = 3;
    public static final int STRING = 4;
    public static final int V8_ARRAY = 5;
    public static final int V8_OBJECT = 6;
    public static final int V8_FUNCTION = 7;
    public static final int V8_TYPED_ARRAY = 8;
    public static final int V8_ARRAY_BUFFER = 10;
    public static final int UNSIGNED_INT_8_ARRAY = 11;
    public static final int UNDEFINED = 99;

    protected V8 v8;
    Scriptable js;
    protected boolean released;

    protected V8Value() {
    }

    protected V8Value(V8 v8) {
        this.v8 = v8;
    }

    public V8 getRuntime() {
        return v8;
    }

    public boolean isUndefined() {
        return false;
    }

    public boolean isReleased() {
        return released;
    }

    public void release() {
        released = true;
    }

    /** A second handle on the same JS value, released on its own. */
    public V8Value twin() {
        checkReleased();
        return (V8Value) v8.toJava(js);
    }

    public int getV8Type() {
        return V8.typeOf(js);
    }

    void checkReleased() {
        if (released) {
            throw new IllegalStateException("Object released");
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof V8Value)) {
            return false;
        }
        V8Value other = (V8Value) obj;
        if (isUndefined() || other.isUndefined()) {
            return isUndefined() && other.isUndefined();
        }
        return js != null && js == other.js;
    }

    @Override
    public int hashCode() {
        return js == null ? 0 : System.identityHashCode(js);
    }
}
