// Stand-in for the analytics SDK (not fetched): events are accepted and kept nowhere; no collector is there.
package com.hihonor.hianalytics.process;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class HiAnalyticsManager {
    private static final Map<String, HiAnalyticsInstance> INSTANCES = new ConcurrentHashMap<>();

    private HiAnalyticsManager() {
    }

    static void register(String tag, HiAnalyticsInstance instance) {
        if (tag != null) {
            INSTANCES.put(tag, instance);
        }
    }

    public static HiAnalyticsInstance getInstanceByTag(String tag) {
        return tag == null ? null : INSTANCES.get(tag);
    }
}
