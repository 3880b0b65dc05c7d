package com.hihonor.quickengine;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;

/**
 * Process-wide pool capped at 102400 bytes in total. Each buffer is listed twice: by insertion
 * order for eviction, and by ascending length.
 */
public final class ByteArrayPool {
    public static final ByteArrayPool instance = new ByteArrayPool();

    public final LinkedList buffersByAge = new LinkedList();

    public final ArrayList buffersBySize = new ArrayList(64);

    public int currentSize = 0;
    public final int sizeLimit;

    public static final Comparator<byte[]> SIZE_COMPARATOR = new Comparator<byte[]>() {
        @Override
        public final int compare(byte[] bArr, byte[] bArr2) {
            return bArr.length - bArr2.length;
        }
    };

    public ByteArrayPool() {
        this.sizeLimit = 102400;
    }

    public final void addBytes(byte[] bArr) {
        synchronized (this) {
            // Arrays longer than the limit are ignored rather than pooled.
            if (bArr.length <= this.sizeLimit) {
                this.buffersByAge.add(bArr);
                // A negative result encodes the insertion point as -(point)-1. For example, -3
                // becomes index 2, which keeps the list sorted.
                int binarySearch = Collections.binarySearch(this.buffersBySize, bArr, SIZE_COMPARATOR);
                if (binarySearch < 0) {
                    binarySearch = (-binarySearch) - 1;
                }
                this.buffersBySize.add(binarySearch, bArr);
                int length = this.currentSize + bArr.length;
                this.currentSize = length;
                // Drop the oldest buffers until the pool fits its size limit again.
                synchronized (this) {
                    while (length > this.sizeLimit) {
                        byte[] bArr2 = (byte[]) this.buffersByAge.remove(0);
                        this.buffersBySize.remove(bArr2);
                        length = this.currentSize - bArr2.length;
                        this.currentSize = length;
                    }
                }
            }
        }
    }
}
