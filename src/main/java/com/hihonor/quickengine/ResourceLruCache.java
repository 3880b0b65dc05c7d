/*
 * Glide LruCache of Resource values keyed by CacheKey, sized by each resource's own size, that
 * reports evicted resources to an optional listener.
 */
package com.hihonor.quickengine;

import com.bumptech.glide.util.LruCache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ResourceLruCache extends LruCache implements MemoryCache {

    public MemoryCache.ResourceRemovedListener evictionListener;

    public ResourceLruCache(long size) {
        super(size);
    }

    @Override
    public final int sizeOf(@Nullable Object item) {
        Resource resource = (Resource) item;
        int size;
        // A null entry counts as size 1.
        if (resource == null) {
            size = 1;
        } else {
            size = resource.getSize();
        }

        return size;
    }

    @Override
    public final void onItemEvicted(@NonNull Object key, @Nullable Object oldValue) {
        CacheKey cacheKey = (CacheKey) key;
        Resource resource = (Resource) oldValue;
        MemoryCache.ResourceRemovedListener listener = this.evictionListener;
        // Eviction is passed on only when a listener is set and the evicted value is non-null.
        if (listener != null && resource != null) {
            ((com.bumptech.glide.load.engine.g) listener).e.a(resource, true);
        }

    }
}
