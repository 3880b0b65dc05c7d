/*
 * Declares a cache of named entries grouped by package name: checks, removal, clearing and
 * trimming, plus creating, probing and opening entries, with CacheException signalled by clearAll,
 * trimCache and openEntry.
 */
package com.hihonor.quickengine;

import org.brivirel.honorcard.cache.CacheException;

public interface CacheManager {

    boolean isCached(String packageName);

    void clearAll() throws CacheException;

    void trimCache() throws CacheException;

    boolean hasEntry(String packageName, String name);

    PreloadResult createEntry(int type, String packageName, int version, String name, int mode);

    PreloadResult createEntryForRequest(PackageMeta packageMeta, String packageName, String name);

    MetaResult openEntry(
            int version,
            String packageName,
            String name)
            throws CacheException;

    void remove(String packageName);
}
