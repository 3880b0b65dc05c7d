package com.hihonor.quickengine;

import android.content.Context;

import java.io.File;

/**
 * The storage of an app package: its directories, their total size, and clearing them.
 */
public interface DataCleaner {
    File getDatabaseDir(Context context, String packageName);

    File getFilesDir(Context context, String packageName);

    File getPrefDir(Context context, String packageName);

    File getCacheDir(Context context, String packageName);

    File getExternalDir(Context context, String packageName);

    void clear(Context context, String packageName);

    long getTotalSize(Context context, String packageName);
}
