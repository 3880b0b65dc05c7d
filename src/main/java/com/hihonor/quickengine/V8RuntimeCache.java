/*
 * LRU cache of V8 threads keyed by string that logs its capacity on creation and releases each
 * thread's V8 runtime once its entry leaves the cache.
 */
package com.hihonor.quickengine;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.LruCache;

import org.brivirel.honorcard.render.jsruntime.ipc.V8Thread;

public final class V8RuntimeCache extends LruCache<String, V8Thread> {
    public V8RuntimeCache(int maxSize) {
        super(maxSize);
        StringLogUtils.logErrorWithCode(
                "LruV8Cache capacity is ", maxSize, "LruV8Cache");
    }

    @Override
    protected final void entryRemoved(boolean evicted, @NonNull String key, @NonNull V8Thread oldValue,
            @Nullable V8Thread newValue) {
        Logger2.log("LruV8Cache", "onRemoved key is " + key + "@oldValue is "
                + oldValue + "@newValue is " + newValue);
        // Runs on eviction, explicit removal and replacement alike, so a thread must not be used
        // after its entry is gone.
        oldValue.releaseV8();
    }
}
