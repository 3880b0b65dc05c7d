/*
 * LRU cache whose removed keys go back to the CacheKey pool for CacheKey.obtain to reuse.
 */
package com.hihonor.quickengine;

import com.bumptech.glide.util.LruCache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayDeque;

public final class KeyRecycler extends LruCache {
    public KeyRecycler(long size) {
        super(size);
    }

    // returns removed keys to the shared pool
    @Override
    public final void onItemRemoved(@NonNull Object key, @Nullable Object value) {
        // Keys must be CacheKey or this cast throws; locking the pool matches obtain.
        LruCache2.CacheKey cacheKey = (LruCache2.CacheKey) key;
        ArrayDeque arrayDeque = LruCache2.CacheKey.POOL;
        synchronized (arrayDeque) {
            arrayDeque.offer(cacheKey);
        }
    }
}
