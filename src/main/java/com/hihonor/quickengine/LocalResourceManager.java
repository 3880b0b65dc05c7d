/*
 * Resolves the resource paths of one package to Uris through a cache locator, which is looked up
 * by package name when the manager is built. Plain path lookups use no subpackage. The cache
 * version is returned whatever context is passed in.
 */
package com.hihonor.quickengine;

import android.content.Context;
import android.net.Uri;

import org.brivirel.cache.CacheException;

public final class LocalResourceManager implements ResourceManager {
    public final CacheFileLocator cache;

    public LocalResourceManager(Context context, String packageName) {
        this.cache = CacheStorage.getInstance(context).getCache(packageName);
    }

    @Override // com.hihonor.quickengine.ResourceManager
    public final Uri getPathUri(String path) {
        return getPackageUri(path, null);
    }

    @Override // com.hihonor.quickengine.ResourceManager
    public final long getCacheVersion(Context context) {
        return this.cache.getVersion();
    }

    @Override // com.hihonor.quickengine.ResourceManager
    public final Uri getPackageUri(String path, String subpackage) {
        try {
            return this.cache.resolveUri(path, subpackage);
        } catch (CacheException e) {
            BitmapLog.log("LocalResourceManager", BundleFactory.concat("Cache is missing: ", path, ", reason: ").append(e.getMessage()).toString());
            return null;
        }
    }
}
