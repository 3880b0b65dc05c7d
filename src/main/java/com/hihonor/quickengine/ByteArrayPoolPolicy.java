/*
 * Supplies the byte-array details an array pool needs: allocation at a requested length, element
 * count as each array's size, a log tag, and 1 from getCapacity.
 */
package com.hihonor.quickengine;

public final class ByteArrayPoolPolicy implements ArrayPoolPolicy<byte[]> {
    @Override // com.hihonor.quickengine.ArrayPoolPolicy
    public final int getCapacity() {
        return 1;
    }

    @Override // com.hihonor.quickengine.ArrayPoolPolicy
    public final int sizeOf(Object obj) {
        // Casts without checking, so a non-byte[] argument throws ClassCastException.
        return ((byte[]) obj).length;
    }

    @Override // com.hihonor.quickengine.ArrayPoolPolicy
    public final String getTag() {
        return "ByteArrayPool";
    }

    @Override // com.hihonor.quickengine.ArrayPoolPolicy
    public final Object newArray(int size) {
        return new byte[size];
    }
}
