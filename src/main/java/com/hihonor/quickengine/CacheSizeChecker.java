/*
 * Trims a directory tree back to a byte limit by deleting files from oldest to newest until the
 * running total is at or below the limit.
 */
package com.hihonor.quickengine;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps an account's cache directory under a size limit by deleting its oldest files first.
 */
public final class CacheSizeChecker {
    private static final String TAG = "CacheSizeChecker";

    private CacheSizeChecker() {
    }

    public static void check(Context context, String account, long limit, String savePath) {
        // With no path there is nothing to measure, so nothing is deleted.
        if (TextUtils.isEmpty(savePath)) {
            return;
        }
        File dir = new File(savePath);
        long size = CloseUtils.getSize(dir);
        if (size <= limit) {
            return;
        }
        List<File> files = new ArrayList<>();
        collect(dir, files);
        // Sorting by lastModified ascending puts the oldest files first.
        Collections.sort(files, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
        for (File file : files) {
            if (size <= limit) {
                break;
            }
            // The length is read before the delete because a deleted file reports length 0.
            // Example: at 120 bytes with a limit of 100, deleting the oldest 30-byte file gives 90
            // and the loop stops.
            long length = file.length();
            if (file.delete()) {
                // A failed delete leaves size unchanged, and the loop moves on to the next file.
                size -= length;
            }
        }
        Log.i(TAG, "cache of " + account + " trimmed to " + size + " bytes");
    }

    private static void collect(File file, List<File> files) {
        File[] children = file.listFiles();
        // listFiles returns null for a non-directory or on an I/O error. Directories are never
        // deleted, only their files.
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                collect(child, files);
            } else {
                files.add(child);
            }
        }
    }
}
