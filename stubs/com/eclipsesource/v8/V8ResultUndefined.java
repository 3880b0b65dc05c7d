// Stand-in for J2V8 (com.eclipsesource.v8), whose native V8 loads only on Android: the called API, run on Rhino.
package com.eclipsesource.v8;

/** A JS value was read as a type it does not have. */
public class V8ResultUndefined extends V8RuntimeException {
    public V8ResultUndefined(String message) {
        super(message);
    }
}
