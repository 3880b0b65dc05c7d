/*
 * Declares per-name file operations relative to a Context: locating the main, backup, cache and
 * temp files, reading a file size, and deleting.
 */
package com.hihonor.quickengine;

import android.content.Context;

import java.io.File;

public interface StorageHelper {

    File getBackupFile(Context context, String name);

    File getCacheFile(Context context, String name);

    long getFileSize(Context context, String name);

    File getFile(Context context, String name);

    void deleteFile(Context context, String name);

    File getTempFile(Context context, String name);
}
