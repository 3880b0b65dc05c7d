package com.hihonor.quickengine;

/**
 * Connect, read and write timeouts, in milliseconds, that an app asks its http client to use.
 */
public final class TimeoutSettings {
    public long connectTimeout;
    public long readTimeout;
    public long writeTimeout;

    public TimeoutSettings(long connectTimeout, long readTimeout, long writeTimeout) {
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
        this.writeTimeout = writeTimeout;
    }
}
