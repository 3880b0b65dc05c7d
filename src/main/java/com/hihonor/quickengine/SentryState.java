package com.hihonor.quickengine;

/**
 * Whether the crash reporter is running and the trace id its reports carry.
 */
public final class SentryState {
    public static volatile boolean enabled;
    public static volatile String traceId = "";

    private SentryState() {
    }
}
