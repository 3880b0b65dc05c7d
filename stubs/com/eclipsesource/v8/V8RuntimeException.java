// Stand-in for J2V8 (com.eclipsesource.v8), whose native V8 loads only on Android: the called API, run on Rhino.
package com.eclipsesource.v8;

public class V8RuntimeException extends RuntimeException {
    public V8RuntimeException() {
    }

    public V8RuntimeException(String message) {
        super(message);
    }

    public V8RuntimeException(String message, Throwable cause) {
        super(message, cause);
    }
}
