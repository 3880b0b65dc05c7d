package com.hihonor.quickengine;

import com.hihonor.quickengine.monitor.CacheMonitorEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The card monitor events waiting to be sent in one batch, and when the last batch was sent
 * (elapsed-realtime millis).
 */
public final class MonitorEventCache {
    private static final MonitorEventCache INSTANCE = new MonitorEventCache();

    public final List<CacheMonitorEvent> events = Collections.synchronizedList(new ArrayList<>());
    public volatile long lastBatchReportTime;

    private MonitorEventCache() {
    }

    public static MonitorEventCache getInstance() {
        return INSTANCE;
    }

    /** A snapshot of the cached events. */
    public List<CacheMonitorEvent> copyEvents() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }
}
