/*
 * Pools byte arrays up to 102400 total bytes and keeps each array in two lists: one by insertion
 * age and one sorted by length. Adding an array that pushes the total over the limit evicts the
 * oldest arrays until it fits again.
 */
package com.hihonor.quickengine;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;

public final class ByteArrayPool {
    public static final ByteArrayPool instance = new ByteArrayPool();

    /**
     * Insertion order; the head is the oldest array and the first one evicted.
     */
    public final LinkedList buffersByAge = new LinkedList();

    /**
     * Kept sorted ascending by length through binary-search insertion.
     */
    public final ArrayList buffersBySize = new ArrayList(64);

    /**
     * Sum of the lengths of all pooled arrays.
     */
    public int currentSize = 0;
    public final int sizeLimit;

    public static final Comparator<byte[]> SIZE_COMPARATOR = new Comparator<byte[]>() {
        @Override
        public final int compare(byte[] first, byte[] second) {
            return first.length - second.length;
        }
    };

    public ByteArrayPool() {
        this.sizeLimit = 102400;
    }

    public final void addBytes(byte[] buffer) {
        synchronized (this) {
            // An array longer than the limit is not pooled at all.
            if (buffer.length <= this.sizeLimit) {
                this.buffersByAge.add(buffer);
                int insertIndex = Collections.binarySearch(this.buffersBySize, buffer, SIZE_COMPARATOR);
                // binarySearch returns -(insertionPoint) - 1 when no equal length exists, e.g. -3
                // becomes index 2; a found equal length is inserted at that index.
                if (insertIndex < 0) {
                    insertIndex = (-insertIndex) - 1;
                }
                this.buffersBySize.add(insertIndex, buffer);
                int length = this.currentSize + buffer.length;
                this.currentSize = length;
                // Drop the oldest buffers until the pool fits its size limit again.
                synchronized (this) {
                    // Example: with a 60000-byte array pooled, adding 50000 bytes makes 110000, so
                    // the older 60000 array is removed and the total drops to 50000.
                    while (length > this.sizeLimit) {
                        byte[] oldest = (byte[]) this.buffersByAge.remove(0);
                        // remove(Object) compares with equals, which for arrays is identity, so
                        // exactly the evicted array leaves the size list.
                        this.buffersBySize.remove(oldest);
                        length = this.currentSize - oldest.length;
                        this.currentSize = length;
                    }
                }
            }
        }
    }
}
