package com.hihonor.quickengine;

/**
 * The CPU samples of this process and of the whole device (see ProcStatReader) from the last two
 * rounds, and the share of the CPU the process used between them, in percent.
 */
public final class ProgressTracker {
    public long processCpuTime;
    public long lastProcessCpuTime;
    public long totalCpuTime;
    public long lastTotalCpuTime;
    /** Whether the last round had valid samples, so the next one may compute a rate. */
    public boolean cpuRateValid = true;
    public int cpuRate;
}
