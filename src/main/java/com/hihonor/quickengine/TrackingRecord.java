/*
 * Holds a source object and nine int and long values as final fields, and defers a single call to
 * f0.m until a_5 is invoked.
 */
package com.hihonor.quickengine;

public final class TrackingRecord implements com.hihonor.hianalytics.hnha.t3 {
    public final int count;
    public final long duration;
    public final long endTime;
    public final int errorCount;
    public final long lastTime;
    public final int retryCount;
    public final int sampleCount;
    public final com.hihonor.hianalytics.hnha.f0 source;
    public final long startTime;
    public final long totalTime;

    public TrackingRecord(com.hihonor.hianalytics.hnha.f0 source, long startTime, long endTime, int count, long duration, int sampleCount, long lastTime, int errorCount, long totalTime, int retryCount) {
        this.source = source;
        this.startTime = startTime;
        this.endTime = endTime;
        this.count = count;
        this.duration = duration;
        this.sampleCount = sampleCount;
        this.lastTime = lastTime;
        this.errorCount = errorCount;
        this.totalTime = totalTime;
        this.retryCount = retryCount;
    }

    /**
     * Passes all ten captured values to f0.m in the same order the constructor takes them, and
     * returns that call's result. Each invocation repeats the call with the same values.
     */
    @Override
    public final Object a_5() {
        return com.hihonor.hianalytics.hnha.f0.m(this.source, this.startTime, this.endTime, this.count, this.duration, this.sampleCount, this.lastTime, this.errorCount, this.totalTime, this.retryCount);
    }
}
