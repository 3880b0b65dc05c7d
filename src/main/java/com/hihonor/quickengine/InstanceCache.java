/*
 * Keeps one DataCollector per instance id in a static map shared across the process, creating each
 * on first request. The collection URL is read from a string resource on the first creation and
 * reused by every later collector.
 */
package com.hihonor.quickengine;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.concurrent.ConcurrentHashMap;

public final class InstanceCache {
    public static String collectUrl;
    public static final ConcurrentHashMap<String, DataCollector> instances;

    @NonNull
    public static final DataCollector getOrCreate(@NonNull Context context, @NonNull String instanceId) {
        ConcurrentHashMap instancesMap = instances;
        if (instancesMap.containsKey(instanceId)) {
            DataCollector instance = (DataCollector) instancesMap.get(instanceId);
            if (instance != null) {
                return instance;
            }
        }
        String collectUrl = InstanceCache.collectUrl;
        if (collectUrl == null) {
            collectUrl = context.getString(com.hihonor.hm.common.R.string.collect_url);
            InstanceCache.collectUrl = collectUrl;
        }

        DataCollector collector = new DataCollector(context, instanceId, collectUrl);
        instancesMap.put(instanceId, collector);
        return collector;
    }

    static {
        // Initial capacity of 10; the map grows as more ids are added.
        instances = new ConcurrentHashMap(10);
    }
}
