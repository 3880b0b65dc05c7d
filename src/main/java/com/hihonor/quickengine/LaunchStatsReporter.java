/*
 * Each report method looks up the "statistics" provider again, casts it to StatsReporter, packs
 * its arguments into a map of strings and sends one event or error. The object keeps no state, and
 * the only instance is Holder.INSTANCE.
 */
package com.hihonor.quickengine;

import java.util.HashMap;

import org.brivirel.runtime.ProviderManager;

/**
 * Reports failed app launches to the "statistics" provider: a page whose script failed to load,
 * and the install error that ended the launch. Nothing is sent when no provider is registered.
 */
public final class LaunchStatsReporter {

    private LaunchStatsReporter() {
    }

    private static StatsReporter statsReporter() {
        // The provider is fetched on every call and never cached, so one registered after startup
        // is still used.
        return (StatsReporter) ProviderManager.getDefault().getProvider("statistics");
    }

    public void reportPageLoadFailed(String packageName, long duration, int errorCode, String message,
            String source) {
        StatsReporter reporter = statsReporter();
        if (reporter == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("errorCode", String.valueOf(errorCode));
        params.put("message", message);
        params.put("source", source);
        // The duration goes as text in the second argument; 1500 becomes "1500". The error code
        // goes inside the map instead.
        reporter.reportEventWithParams("pageLoadFailed", String.valueOf(duration), packageName, params);
    }

    public void reportLaunchError(int errorCode, String packageName, String source) {
        StatsReporter reporter = statsReporter();
        if (reporter == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("package", packageName);
        params.put("errorCode", String.valueOf(errorCode));
        params.put("source", source);
        // Every error from this method carries the fixed type "launch" alongside the package and
        // code.
        params.put("type", "launch");
        reporter.reportError(params);
    }

    public static final class Holder {
        public static final LaunchStatsReporter INSTANCE = new LaunchStatsReporter();

        private Holder() {
        }
    }
}
