/*
 * LRU cache backed by a KeyRecycler, size 250 by default, with pooled CacheKey objects that obtain
 * reuses after eviction or creates when the pool is empty.
 */
package com.hihonor.quickengine;

import androidx.annotation.VisibleForTesting;

import java.util.ArrayDeque;

public final class LruCache2<A, B> {
    public final KeyRecycler cache;

    @VisibleForTesting
    public static final class CacheKey<A> {

        /**
         * Shared by obtain and KeyRecycler, so every access synchronizes on this deque.
         */
        public static final ArrayDeque<CacheKey<?>> POOL;
        public int major;
        public int minor;
        public A key;

        private CacheKey() {
        }

        public static CacheKey obtain(Object obj) {
            ArrayDeque<CacheKey<?>> arrayDeque = POOL;
            CacheKey cacheKey;
            synchronized (arrayDeque) {
                cacheKey = arrayDeque.poll();
            }
            if (cacheKey == null) {
                cacheKey = new CacheKey<>();
            }
            // A reused key keeps nothing from its last use: key is replaced and major and minor
            // reset to 0.
            cacheKey.key = obj;
            cacheKey.minor = 0;
            cacheKey.major = 0;
            return cacheKey;
        }

        @Override
        public final boolean equals(Object obj) {
            if (!(obj instanceof CacheKey)) {
                return false;
            }
            CacheKey cacheKey = (CacheKey) obj;
            return this.minor == cacheKey.minor && this.major == cacheKey.major && this.key.equals(cacheKey.key);
        }

        @Override
        public final int hashCode() {
            // Example: key hash 10, major 1, minor 2 gives 10 + (1*31 + 2)*31 = 1033; equals and
            // hashCode need a non-null key.
            return this.key.hashCode() + ((this.major * 31) + this.minor) * 31;
        }

        static {
            char[] chars = CharTable.CHARS;
            POOL = new ArrayDeque<>(0);
        }
    }

    public LruCache2() {
        this(250L);
    }

    public LruCache2(long size) {
        this.cache = new KeyRecycler(size);
    }
}
