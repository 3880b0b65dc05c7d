package com.hihonor.quickengine;

import java.util.HashMap;

/**
 * Records of the runtime's timed events, keyed by event name, kept until their end is reported to the provider.
 */
public final class RuntimeStatisticsManager {
    public final Object lock = new Object();
    public final HashMap<String, Object> records = new HashMap<>();
    public HonorCardStatisticsProvider provider;

    public static final class Holder {
        public static final RuntimeStatisticsManager INSTANCE = new RuntimeStatisticsManager();
    }
}
