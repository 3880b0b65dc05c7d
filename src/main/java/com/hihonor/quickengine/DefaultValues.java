package com.hihonor.quickengine;

public final class DefaultValues
{
    /**
     * Mutable statics shared process-wide. Both start at -1.
     */
    public static int signature = -1;

    public static int fallbackId = -1;

    /** The mode of the engine in this process; -1 and 1 are card modes (see ResourceUris). */
    public static int engineMode = -1;
}
