// Stand-in for J2V8 (com.eclipsesource.v8), whose native V8 loads only on Android: the called API, run on Rhino.
package com.eclipsesource.v8.utils.typedarrays;

import com.eclipsesource.v8.V8Value;
import java.nio.ByteBuffer;

/** Unsigned bytes. */
public class UInt8Array extends TypedArray {

    public UInt8Array(ByteBuffer buffer) {
        super(buffer);
    }

    public UInt8Array(ArrayBuffer arrayBuffer) {
        this(arrayBuffer.getByteBuffer());
    }

    public short get(int index) {
        return (short) (buffer.get(index) & 0xFF);
    }

    public void put(int index, short value) {
        buffer.put(index, (byte) (value & 0xFF));
    }

    @Override
    public int length() {
        return buffer.limit();
    }

    @Override
    public int getType() {
        return V8Value.UNSIGNED_INT_8_ARRAY;
    }
}
