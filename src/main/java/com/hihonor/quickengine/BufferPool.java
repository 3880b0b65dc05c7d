/*
 * Shared fixed-size byte and int scratch arrays, each holding CHUNK_SIZE elements.
 */
package com.hihonor.quickengine;

public final class BufferPool {
    static final int CHUNK_SIZE = 1024;
    public static final byte[] byteBuffer = new byte[CHUNK_SIZE];
    public static final int[] intBuffer = new int[CHUNK_SIZE];
}
