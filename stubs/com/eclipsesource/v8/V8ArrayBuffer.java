// Stand-in for J2V8 (com.eclipsesource.v8), whose native V8 loads only on Android: the called API, run on Rhino.
package com.eclipsesource.v8;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.typedarrays.NativeArrayBuffer;

/** A JS ArrayBuffer; the bytes of a given ByteBuffer are copied into it. */
public class V8ArrayBuffer extends V8Object {

    public V8ArrayBuffer(V8 v8, int capacity) {
        super(v8, newBuffer(v8, capacity), true);
    }

    public V8ArrayBuffer(V8 v8, ByteBuffer byteBuffer) {
        super(v8, newBuffer(v8, byteBuffer.limit()), true);
        byte[] bytes = ((NativeArrayBuffer) js).getBuffer();
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = byteBuffer.get(i);
        }
    }

    V8ArrayBuffer(V8 v8, Scriptable js, boolean wrap) {
        super(v8, js, wrap);
    }

    private static Scriptable newBuffer(V8 v8, int capacity) {
        Context cx = v8.enter();
        try {
            return cx.newObject(v8.scope(), "ArrayBuffer", new Object[] {capacity});
        } finally {
            Context.exit();
        }
    }

    /** The buffer's own bytes: writes through it are seen by JS. */
    public ByteBuffer getBackingStore() {
        checkReleased();
        return ByteBuffer.wrap(((NativeArrayBuffer) js).getBuffer()).order(ByteOrder.nativeOrder());
    }

    public int limit() {
        return ((NativeArrayBuffer) js).getLength();
    }

    public int capacity() {
        return limit();
    }
}
