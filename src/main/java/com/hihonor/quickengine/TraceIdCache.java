package com.hihonor.quickengine;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The trace id of each package's current run, so its reports can be joined.
 */
public final class TraceIdCache {
    public final Map<String, String> traceIds = new ConcurrentHashMap<>();

    private TraceIdCache() {
    }

    public static final class Holder {
        public static final TraceIdCache INSTANCE = new TraceIdCache();

        private Holder() {
        }
    }
}
