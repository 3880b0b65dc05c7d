package com.hihonor.quickengine;

import android.content.Context;

import java.io.File;

/**
 * Removes what interrupted installs left behind: the install flags in the cache folder
 * "installFlags" (see InstallFlagFiles). Only the main process cleans, on a background thread, so
 * a sub-process never removes the flag of an install that the main process is running.
 */
public final class PackageCleaner {
    private PackageCleaner() {
    }

    public static void clean(Context context, boolean mainProcess) {
        if (context == null || !mainProcess) {
            return;
        }
        final File flags = new File(context.getCacheDir(), "installFlags");
        AppExecutors.Work.executor.execute(() -> {
            File[] files = flags.listFiles();
            if (files == null) {
                return;
            }
            for (File file : files) {
                if (!file.delete()) {
                    Logger3.warn("PackageCleaner", "fail to delete " + file.getName());
                }
            }
        });
    }
}
