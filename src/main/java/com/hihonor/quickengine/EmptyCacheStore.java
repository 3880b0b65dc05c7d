/*
 * Cache provider that keeps nothing: getFile always returns null, and store discards its entry.
 */
package com.hihonor.quickengine;

import java.io.File;

public final class EmptyCacheStore implements CacheProvider {
    @Override
    public final File getFile(CacheKey key) {
        return null;
    }

    @Override
    public final void store(CacheKey key, TypedValueHolder entry) {
    }
}
