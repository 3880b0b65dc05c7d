package com.hihonor.quickengine;

import java.util.Map;

/**
 * The reporter of the launch clicks. The analytics service is not part of the app, so the
 * reporter it starts with writes each click to the log.
 */
public final class StatisticsHolder {
    public Reporter reporter = (appId, type, action, params) ->
            Logger3.info("StatisticsHolder", "click " + type + "/" + action + " of " + appId + ": " + params);

    private StatisticsHolder() {
    }

    public interface Reporter {
        void reportClick(String appId, String type, String action, Map<String, String> params);
    }

    public static final class SingletonHolder {
        public static final StatisticsHolder instance = new StatisticsHolder();

        private SingletonHolder() {
        }
    }
}
