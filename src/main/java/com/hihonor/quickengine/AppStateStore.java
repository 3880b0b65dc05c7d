/*
 * Keeps one process-wide instance, created lazily from the application context, holding cache
 * prefix, tag and version (starting at 1) plus a concurrent map of string keys to long timestamps.
 */
package com.hihonor.quickengine;

import android.content.Context;

import java.util.concurrent.ConcurrentHashMap;

public final class AppStateStore {
    public static volatile AppStateStore instance;

    public final Context context;
    public String cachePrefix;
    public String cacheTag;
    public int cacheVersion = 1;
    public final ConcurrentHashMap<String, Long> timestamps;

    public AppStateStore(Context appContext) {
        this.context = appContext;
        this.timestamps = new ConcurrentHashMap<>();
    }

    public static synchronized AppStateStore getInstance(Context appContext) {
        if (instance == null) {
            // Uses the application context so the singleton does not hold an Activity.
            instance = new AppStateStore(appContext.getApplicationContext());
        }
        return instance;
    }
}
