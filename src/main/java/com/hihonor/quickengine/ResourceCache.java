/*
 * Contract for a named resource cache: lookup by name, creating entries, fetching or opening
 * entries by type and name, and clearing or closing the store.
 */
package com.hihonor.quickengine;

import org.brivirel.cache.CacheException;

public interface ResourceCache {
    boolean contains(String name);

    void clear() throws CacheException;

    void close() throws CacheException;

    CacheEntry createEntry(CacheSource source, String name, String extra);

    CacheEntry getEntry(int type, String name);

    CacheHandle open(int type, String name) throws CacheException;
}
