// Stand-in for J2V8 (com.eclipsesource.v8), whose native V8 loads only on Android: the called API, run on Rhino.
package com.eclipsesource.v8.utils.typedarrays;

import java.nio.ByteBuffer;

/** A typed view on bytes held on the Java side. */
public abstract class TypedArray {
    protected final ByteBuffer buffer;

    protected TypedArray(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    public ByteBuffer getByteBuffer() {
        return buffer;
    }

    public abstract int getType();

    public abstract int length();
}
