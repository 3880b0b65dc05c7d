/*
 * Pairs a byte array and an int array as two public mutable fields, with no logic of its own.
 */
package com.hihonor.quickengine;

public final class ByteIntArrays {
    public byte[] bytes;
    public int[] ints;
}
