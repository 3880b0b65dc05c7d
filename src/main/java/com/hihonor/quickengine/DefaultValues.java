package com.hihonor.quickengine;

public final class DefaultValues
{
    /**
     * Mutable statics shared process-wide. Both start at -1.
     */
    public static int signature = -1;

    public static int fallbackId = -1;
}
