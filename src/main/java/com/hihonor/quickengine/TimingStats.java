package com.hihonor.quickengine;

/**
 * 说明: TimingStats
 *
 */
public final class TimingStats {
    /**
     * 说明: long型
     */
    public long elapsedTime;
    /**
     * 说明: long型
     */
    public long endTime;
    /**
     * 说明: long型
     */
    public long startTime;
}
