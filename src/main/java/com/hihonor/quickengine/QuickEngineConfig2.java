/*
 * Static settings that configure replaces together while holding the class lock.
 */
package com.hihonor.quickengine;

public final class QuickEngineConfig2 {
    public static int interval = 1000;
    public static int flushThreshold = 10;
    public static boolean enabled;
    public static int batchSize = 20;

    public QuickEngineConfig2() {
    }

    public static synchronized void configure(int newInterval, int newBatchSize, boolean newEnabled) {
        interval = newInterval;
        enabled = newEnabled;
        // out-of-range batch sizes fall back to the default
        if (newBatchSize < 10 || newBatchSize > 100) {
            newBatchSize = 20;
        }
        batchSize = newBatchSize;
        // flushThreshold only grows: it becomes batchSize / 5 when that is larger, so a batchSize
        // of 100 gives 20, while the default 20 gives 4 and leaves the initial 10.
        if (newBatchSize / 5 > flushThreshold) {
            flushThreshold = newBatchSize / 5;
        }
    }
}
