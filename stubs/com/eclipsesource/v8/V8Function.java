// Stand-in for J2V8 (com.eclipsesource.v8), whose native V8 loads only on Android: the called API, run on Rhino.
package com.eclipsesource.v8;

import org.mozilla.javascript.Function;
import org.mozilla.javascript.Scriptable;

/** A JS function; one made from a JavaCallback calls it when JS calls the function. */
public class V8Function extends V8Object {

    public V8Function(V8 v8, JavaCallback callback) {
        super(v8, v8.newCallback(callback, null), true);
    }

    V8Function(V8 v8, Scriptable js, boolean wrap) {
        super(v8, js, wrap);
    }

    /** Calls the function with the receiver as this (the global object when null). */
    public Object call(V8Object receiver, V8Array parameters) {
        checkReleased();
        Scriptable self = receiver == null || receiver.isUndefined() ? v8.scope() : receiver.js;
        return v8.toJava(v8.callJs((Function) js, self, parameters));
    }

    @Override
    public V8Function twin() {
        checkReleased();
        return new V8Function(v8, js, true);
    }
}
