/*
 * Locates, sizes and deletes the per-package storage directories under the host app's data, cache
 * and external folders. Each getter builds a folder named after the package and returns it only
 * when CloseUtils.exists accepts it, else null. collectDirs gathers these and the web view folders
 * into one list. clear and getTotalSize both walk that list, so anything added there is both
 * counted and deleted.
 */
package com.hihonor.quickengine;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;

public final class CacheDirProvider implements DataCleaner {
    @Override
    public File getDatabaseDir(Context context, String packageName) {
        // Mode 0 is Context.MODE_PRIVATE; getDir opens the app-private "database" folder, and the
        // package subfolder is not created here.
        File filesDir = new File(context.getDir("database", 0), packageName);
        if (CloseUtils.exists(filesDir)) {
            return filesDir;
        }
        return null;
    }

    @Override
    public File getFilesDir(Context context, String packageName) {
        File filesDir = new File(context.getFilesDir(), packageName);
        if (CloseUtils.exists(filesDir)) {
            return filesDir;
        }
        return null;
    }

    @Override
    public File getPrefDir(Context context, String packageName) {
        File prefDir = new File(context.getDir("pref", 0), packageName);
        if (CloseUtils.exists(prefDir)) {
            return prefDir;
        }
        return null;
    }

    @Override
    public File getCacheDir(Context context, String packageName) {
        File cacheDir = new File(context.getCacheDir(), packageName);
        if (CloseUtils.exists(cacheDir)) {
            return cacheDir;
        }
        return null;
    }

    @Override
    public File getExternalDir(Context context, String packageName) {
        // getExternalFilesDir(null) returns null when external storage is unavailable, and a File
        // with a null parent is just the package name as a relative path.
        File externalDir = new File(context.getExternalFilesDir(null), packageName);
        if (CloseUtils.exists(externalDir)) {
            return externalDir;
        }
        return null;
    }

    @Override
    public void clear(Context context, String packageName) {
        // Entries can be null, and every entry, null or not, is passed to CloseUtils.delete.
        for (File dir : collectDirs(context, packageName)) {
            CloseUtils.delete(dir);
        }
    }

    @Override
    public long getTotalSize(Context context, String packageName) {
        // Starts at 0, so an empty list gives 0; null entries are also passed to
        // CloseUtils.getSize.
        long size = 0;
        for (File dir : collectDirs(context, packageName)) {
            size += CloseUtils.getSize(dir);
        }
        return size;
    }

    /**
     * The list may contain null entries: the first four getters return null for missing
     * directories. getDir creates a directory when it is missing, so the two getDir entries
     * normally exist. The external directory is added only when present. The last two entries are
     * added without any existence check, the first of them only when not already listed.
     */
    public ArrayList<File> collectDirs(Context context, String packageName) {
        ArrayList<File> files = new ArrayList<>();
        files.add(getCacheDir(context, packageName));
        files.add(getFilesDir(context, packageName));
        files.add(getDatabaseDir(context, packageName));
        files.add(getPrefDir(context, packageName));
        // A missing web view folder still takes a slot as null, so the first six positions are
        // always filled.
        File hwWebViewDir = context.getDir("hws_webview_" + packageName, 0);
        if (CloseUtils.exists(hwWebViewDir)) {
            files.add(hwWebViewDir);
        } else {
            files.add(null);
        }
        File webViewDir = context.getDir("webview_" + packageName, 0);
        if (CloseUtils.exists(webViewDir)) {
            files.add(webViewDir);
        } else {
            files.add(null);
        }
        File externalDir = getExternalDir(context, packageName);
        if (externalDir != null) {
            files.add(externalDir);
        }
        // webViewDir itself is never null, so the same folder is added here only when the check
        // above put null in its slot.
        if (!files.contains(webViewDir)) {
            files.add(context.getDir("webview_" + packageName, 0));
        }
        // The cache-side web view folder is listed whether or not it exists.
        files.add(new File(context.getCacheDir(), "webview_" + packageName));
        return files;
    }
}
