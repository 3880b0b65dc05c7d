/*
 * Progress listener holding a cache entry and its key; ProgressInputStream casts its listener to
 * this class to call entry.onReadProgress with that key.
 */
package org.brivirel.honorcard.cache;

public final class EntryProgressListener implements ProgressInputStream.ProgressListener {
    public final CacheEntry entry;
    public final String cacheKey;

    public EntryProgressListener(CacheEntry entry, String cacheKey) {
        this.entry = entry;
        this.cacheKey = cacheKey;
    }
}
