// Stand-in for J2V8 (com.eclipsesource.v8), whose native V8 loads only on Android: the called API, run on Rhino.
package com.eclipsesource.v8;

/** Heap figures of the runtime; on Rhino the scripts share the JVM heap, so its figures are given. */
public class V8HeapStatistics {
    private final long totalHeapSize;
    private final long usedHeapSize;
    private final long heapSizeLimit;

    public V8HeapStatistics(long totalHeapSize, long usedHeapSize, long heapSizeLimit) {
        this.totalHeapSize = totalHeapSize;
        this.usedHeapSize = usedHeapSize;
        this.heapSizeLimit = heapSizeLimit;
    }

    public long getTotalHeapSize() {
        return totalHeapSize;
    }

    public long getUsedHeapSize() {
        return usedHeapSize;
    }

    public long getHeapSizeLimit() {
        return heapSizeLimit;
    }
}
