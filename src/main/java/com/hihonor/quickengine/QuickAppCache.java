/*
 * Cache contract with prepare and release hooks, plus an install that places a source file at a
 * target file for a package and version code.
 */
package com.hihonor.quickengine;

import android.content.Context;

import java.io.File;

import org.brivirel.cache.CacheException;

public interface QuickAppCache {

    void prepare();

    void release();

    void install(Context context, File sourceFile, File targetFile, String packageName, int versionCode) throws CacheException;
}
