package com.hihonor.quickengine;

/**
 * Network timeouts of the app's http clients, in milliseconds.
 */
public final class TimeoutConfig {
    public static final long connectTimeout = 10_000L;
    public static final long readTimeout = 10_000L;
    public static final long writeTimeout = 10_000L;
    /** How long the connectivity check waits for a connection. */
    public static final long timeout = 10_000L;

    private TimeoutConfig() {
    }
}
