/*
 * Pool policy for int arrays: each element counts as 4 bytes, the length is read from the array,
 * and new arrays are made zero-filled at the requested length.
 */
package com.hihonor.quickengine;

public final class IntArrayPoolStrategy implements ArrayPoolPolicy<int[]> {
    @Override
    public int getElementSizeInBytes() {
        return 4;
    }

    @Override
    public int getArrayLength(Object array) {
        return ((int[]) array).length;
    }

    @Override
    public String getTag() {
        return "IntegerArrayPool";
    }

    @Override
    public Object newArray(int length) {
        return new int[length];
    }
}
