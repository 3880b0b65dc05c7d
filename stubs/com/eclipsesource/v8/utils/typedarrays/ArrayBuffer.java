// Stand-in for J2V8 (com.eclipsesource.v8), whose native V8 loads only on Android: the called API, run on Rhino.
package com.eclipsesource.v8.utils.typedarrays;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** Bytes held on the Java side, to be handed to JS as an ArrayBuffer. */
public class ArrayBuffer {
    private final ByteBuffer byteBuffer;

    public ArrayBuffer(int length) {
        byteBuffer = ByteBuffer.allocateDirect(length).order(ByteOrder.nativeOrder());
    }

    public ArrayBuffer(byte[] src) {
        byteBuffer = ByteBuffer.allocateDirect(src.length).order(ByteOrder.nativeOrder());
        byteBuffer.put(src, 0, src.length);
        byteBuffer.rewind();
    }

    public ArrayBuffer(ByteBuffer byteBuffer) {
        this.byteBuffer = byteBuffer;
    }

    public ByteBuffer getByteBuffer() {
        return byteBuffer;
    }

    public byte getByte(int index) {
        return byteBuffer.get(index);
    }

    public short getUnsignedByte(int index) {
        return (short) (byteBuffer.get(index) & 0xFF);
    }

    public void put(int index, byte value) {
        byteBuffer.put(index, value);
    }

    public int limit() {
        return byteBuffer.limit();
    }
}
