package com.hihonor.quickengine;

/**
 * A config value cached in a process, with the elapsed-realtime millis at which it was stored.
 */
public final class ProcessConfigCacheEntry {
    private final String value;
    private final long timestamp;

    public ProcessConfigCacheEntry(String value, long timestamp) {
        this.value = value;
        this.timestamp = timestamp;
    }

    public final String getValue() {
        return value;
    }

    public final long getTimestamp() {
        return timestamp;
    }
}
