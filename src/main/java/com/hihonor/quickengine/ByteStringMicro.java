/*
 * Holds the bytes of a protobuf field with value equality and UTF-8 decoding. toByteArray and
 * copyFrom copy the array.
 */
package com.hihonor.quickengine;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * An immutable run of bytes read from a protobuf message.
 */
public final class ByteStringMicro {
    public static final ByteStringMicro EMPTY = new ByteStringMicro(new byte[0]);

    private final byte[] bytes;

    /**
     * The array is kept without a copy, so later writes by the caller to it show through this
     * object.
     */
    public ByteStringMicro(byte[] bytes) {
        this.bytes = bytes;
    }

    public static ByteStringMicro copyFrom(byte[] bytes) {
        return new ByteStringMicro(Arrays.copyOf(bytes, bytes.length));
    }

    public int size() {
        return this.bytes.length;
    }

    public boolean isEmpty() {
        return this.bytes.length == 0;
    }

    public byte[] toByteArray() {
        // Returns a copy, so callers cannot change the held bytes through it.
        return Arrays.copyOf(this.bytes, this.bytes.length);
    }

    public String toStringUtf8() {
        return new String(this.bytes, StandardCharsets.UTF_8);
    }

    @Override
    public boolean equals(Object other) {
        // Compares contents, so two objects made from equal arrays are equal and hash alike.
        return other instanceof ByteStringMicro && Arrays.equals(this.bytes, ((ByteStringMicro) other).bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(this.bytes);
    }
}
