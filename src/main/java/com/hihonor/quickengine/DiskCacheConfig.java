/*
 * Cache factory settings that hold a size limit and a callback; the limit is always the default.
 */
package com.hihonor.quickengine;

public class DiskCacheConfig implements CacheProvider.Factory {
    public final long maxSize;
    public final Callback callback;

    /**
     * 250 MiB, which is 262,144,000 bytes.
     */
    private static final long DEFAULT_MAX_SIZE = 250 * 1024 * 1024;

    public interface Callback {
    }

    public DiskCacheConfig(CacheCallback callback) {
        this.maxSize = DEFAULT_MAX_SIZE;
        this.callback = callback;
    }
}
