/*
 * LRU string cache whose size is counted in characters of key plus value, so maxSize is a budget
 * in characters.
 */
package com.hihonor.quickengine;

import android.util.LruCache;

public final class StringLruCache extends LruCache<String, String> {
    public StringLruCache(int maxSize) {
        super(maxSize);
    }

    @Override
    public final int sizeOf(String key, String value) {
        // A null counts as zero; for example, key "ab" with value "cde" weighs 5.
        return (key == null ? 0 : key.length()) + (value == null ? 0 : value.length());
    }
}
