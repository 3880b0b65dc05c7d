package com.hihonor.quickengine;

import android.content.Context;
import android.net.Uri;

import org.brivirel.cache.CacheException;

public final class LocalResourceManager implements ResourceManager {
    public final CacheFileLocator cache;

    public LocalResourceManager(Context context, String str) {
        // The cache entry is looked up once for the given name and used for every later call.
        this.cache = CacheStorage.getInstance(context).getCache(str);
    }

    @Override // com.hihonor.quickengine.ResourceManager
    public final Uri getPathUri(String str) {
        // Resolved with a null second argument.
        return getPackageUri(str, null);
    }

    @Override // com.hihonor.quickengine.ResourceManager
    public final long getCacheVersion(Context context) {
        return this.cache.getVersion();
    }

    @Override // com.hihonor.quickengine.ResourceManager
    public final Uri getPackageUri(String str, String str2) {
        try {
            return this.cache.resolveUri(str, str2);
        } catch (CacheException e) {
            BitmapLog.log("LocalResourceManager", BundleFactory.concat("Cache is missing: ", str, ", reason: ").append(e.getMessage()).toString());
            return null;
        }
    }
}
