package com.hihonor.quickengine;

/**
 * Where the user and the CPU share stand in the rows of top's output.
 */
public final class CpuColumns {
    public int userColumn;
    public int cpuColumn;
}
