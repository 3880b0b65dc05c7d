package com.hihonor.quickengine;

/**
 * A package meta from the distribution service with the time it was received; callers treat it as
 * fresh for five minutes.
 */
public final class CachedMetaCapsule {
    public final PackageMeta meta;
    public final long timestamp;

    public CachedMetaCapsule(PackageMeta meta) {
        this.meta = meta;
        this.timestamp = System.currentTimeMillis();
    }
}
