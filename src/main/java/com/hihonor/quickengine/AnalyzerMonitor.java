package com.hihonor.quickengine;

/**
 * Types shared by the analyzer's monitors: a monitor sends each value it measures down its pipeline.
 */
public final class AnalyzerMonitor {
    private AnalyzerMonitor() {
    }

    /** Takes the values that a monitor reports, one at a time, on the main thread. */
    public interface Pipeline<T> {
        void accept(T value);
    }
}
