package com.hihonor.quickengine;

import android.content.Context;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The install state of the quick app packages, one entry per package, kept for the process once
 * asked. A package counts as installed while its files are in the app's cache (see
 * CacheFileLocator); a rollback marks the entry not installed and drops it.
 */
public final class RpkInfoDb {
    private static volatile RpkInfoDb instance;

    public final Context context;
    public final ConcurrentHashMap<String, RpkEntry> rpkInfoMap = new ConcurrentHashMap<>();

    private RpkInfoDb(Context context) {
        this.context = context.getApplicationContext();
    }

    public static RpkInfoDb getInstance(Context context) {
        if (instance == null) {
            synchronized (RpkInfoDb.class) {
                if (instance == null) {
                    instance = new RpkInfoDb(context);
                }
            }
        }
        return instance;
    }

    public boolean isInstalled(String packageName) {
        return getRpkInfo(packageName).installed;
    }

    /** The entry of the package, read from the cache the first time it is asked. */
    public RpkEntry getRpkInfo(String packageName) {
        return rpkInfoMap.computeIfAbsent(packageName,
                pkg -> new RpkEntry(pkg, new CacheFileLocator(context, pkg).exists()));
    }

    /** The install state of one package. */
    public static final class RpkEntry {
        public final String packageName;
        public volatile boolean installed;

        public RpkEntry(String packageName, boolean installed) {
            this.packageName = packageName;
            this.installed = installed;
        }

        public void setInstalled(boolean installed) {
            this.installed = installed;
        }
    }
}
