package com.hihonor.quickengine;

import com.hihonor.quickengine.engine.statistics.StatisticsProcessor;

import java.util.HashMap;
import java.util.Map;

/**
 * Records the app-side statistics events of the features (for example the shortcut prompt
 * answers) through the engine's statistics processor.
 */
public final class StatisticsTracker {

    /**
     * Lazy holder: the JVM builds INSTANCE once, on first access to Holder.
     */
    public static final class Holder {
        public static final StatisticsTracker INSTANCE = new StatisticsTracker();

        private Holder() {
        }
    }

    /** Records one event of a package. */
    public interface EventRecorder {
        void recordEvent(String appPackage, String category, String key, Map params);
    }

    public final EventRecorder statisticsProvider = (appPackage, category, key, params) -> {
        Map<String, String> values = new HashMap<>();
        if (params != null) {
            for (Object entry : params.entrySet()) {
                Map.Entry e = (Map.Entry) entry;
                values.put(String.valueOf(e.getKey()), e.getValue() == null ? null : String.valueOf(e.getValue()));
            }
        }
        StatisticsProcessor.SingletonHolder.INSTANCE.report(category, key, appPackage, values);
    };

    private StatisticsTracker() {
    }
}
