/*
 * Turns each StatsReporter call into one report on the statistics processor: the event key, the
 * package and a string copy of the params go out under the app category, after a debug log line.
 * Timed and event-with-params calls add duration (and appVersion) to that copy. The fixed-key
 * reports such as launch or error take the package from the params' packageName entry.
 */
package com.hihonor.quickengine;

import com.hihonor.quickengine.engine.statistics.StatisticsProcessor;

import java.util.HashMap;
import java.util.Map;

/**
 * The "statistics" provider of the app process: hands every event to the statistics processor
 * under the "app" category.
 */
public final class StatisticsProvider implements StatsReporter {
    private static final String CATEGORY = "app";
    private static final String TAG = "StatisticsProvider";

    private static void report(String key, String packageName, Map params) {
        Logger3.debug(TAG, "report: key=" + key + ", appPackage=" + packageName + ", params=" + params);
        StatisticsProcessor.SingletonHolder.INSTANCE.report(CATEGORY, key, packageName, toStringMap(params));
    }

    /**
     * Copies any raw map into a new String map with String.valueOf on keys and values, so {1=2}
     * becomes {"1"="2"}; a null value stays null, and a null map gives an empty map.
     */
    private static Map<String, String> toStringMap(Map params) {
        Map<String, String> result = new HashMap<>();
        if (params != null) {
            for (Object entry : params.entrySet()) {
                Map.Entry e = (Map.Entry) entry;
                result.put(String.valueOf(e.getKey()), e.getValue() == null ? null : String.valueOf(e.getValue()));
            }
        }
        return result;
    }

    /**
     * A missing map or a missing entry gives a null package.
     */
    private static String packageOf(Map params) {
        Object pkg = params == null ? null : params.get("packageName");
        return pkg == null ? null : pkg.toString();
    }

    @Override
    public void reportTimedEvent(String eventId, String duration, String packageName, long appVersion, HashMap params) {
        Map<String, String> map = toStringMap(params);
        // Put after the copy, so these replace any duration or appVersion entry already in the
        // caller's params.
        map.put("duration", duration);
        map.put("appVersion", String.valueOf(appVersion));
        report(eventId, packageName, map);
    }

    @Override
    public void reportEventWithParams(String eventId, String duration, String packageName, Map<String, String> params) {
        Map<String, String> map = toStringMap(params);
        map.put("duration", duration);
        report(eventId, packageName, map);
    }

    @Override
    public void reportKeyValue(String key, String value) {
        Map<String, String> map = new HashMap<>();
        map.put("value", value);
        report(key, null, map);
    }

    @Override
    public void reportLongValue(String key, long value) {
        // Sent as decimal text under the value entry, so 42 goes out as "42".
        reportKeyValue(key, String.valueOf(value));
    }

    @Override
    public void reportStartup(HashMap params) {
        report("launch", packageOf(params), params);
    }

    @Override
    public void reportInstall(HashMap params) {
        report("installResult", packageOf(params), params);
    }

    @Override
    public void reportRouter(HashMap params) {
        report("routerRpk", packageOf(params), params);
    }

    @Override
    public void reportCard(HashMap params) {
        report("card", packageOf(params), params);
    }

    @Override
    public void reportRpk(HashMap params) {
        report("rpk", packageOf(params), params);
    }

    @Override
    public void reportV8(HashMap params) {
        report("v8", packageOf(params), params);
    }

    @Override
    public void reportError(HashMap params) {
        report("error", packageOf(params), params);
    }
}
