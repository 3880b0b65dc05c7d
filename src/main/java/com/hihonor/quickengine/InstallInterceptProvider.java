package com.hihonor.quickengine;

import android.content.Context;

import java.io.File;

import org.brivirel.honorcard.cache.CacheException;

/**
 * The "InstallInterceptProvider": checks a card package before its signature is verified and
 * refuses the install by throwing.
 */
public interface InstallInterceptProvider {
    void intercept(Context context, File certFile, File versionDir, String packageName, int versionCode, String source)
            throws CacheException;
}
