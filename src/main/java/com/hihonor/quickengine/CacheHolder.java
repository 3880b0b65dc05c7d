/*
 * Process-wide holder whose single instance is created lazily, when Instance is first loaded;
 * evict removes one key from the cache and does nothing while the cache is still null.
 */
package com.hihonor.quickengine;

import androidx.collection.LruCache;

public final class CacheHolder {

    public V8RuntimeCache cache;

    private CacheHolder() {
    }

    public static final class Instance {
        public static final CacheHolder INSTANCE = new CacheHolder();

        private Instance() {
        }
    }

    public final void evict(String key) {
        LruCache v8CodeCacheLruCache = cache;
        if (v8CodeCacheLruCache != null) {
            v8CodeCacheLruCache.remove(key);
        }
    }
}
