/*
 * Keeps one shared reporter whose methods each pass an event name and their fields to record,
 * which joins them into a single info line. Only the trace pair holds state: startTrace stores the
 * start time under the package and name, and endTrace removes it and logs the elapsed
 * milliseconds. So a trace is logged at most once per start.
 */
package com.hihonor.quickengine;

import android.os.SystemClock;
import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Records the runtime's statistics events: timed traces of startup steps, pay results, cache
 * errors and jumps to native apps. No analytics service is bound, so each event is written to the
 * log with its fields.
 */
public final class AnalyticsReporter {
    private static final String TAG = "AnalyticsReporter";

    public static final AnalyticsReporter instance = new AnalyticsReporter();

    /**
     * Keyed by package#name; the map is concurrent so traces can start and end on different
     * threads.
     */
    private final Map<String, Long> traceStarts = new ConcurrentHashMap<>();

    private AnalyticsReporter() {
    }

    /**
     * Fields are joined by " | " through StringBuilder.append, so record("cacheError", "a", 3)
     * logs "cacheError | a | 3", and a null field prints as null.
     */
    private static void record(String event, Object... fields) {
        StringBuilder builder = new StringBuilder(event);
        for (Object field : fields) {
            builder.append(" | ").append(field);
        }
        Log.i(TAG, builder.toString());
    }

    public void startTrace(String pkg, String name) {
        // elapsedRealtime is monotonic, so wall-clock changes don't skew traces; starting the same
        // trace again replaces its start time.
        this.traceStarts.put(pkg + "#" + name, SystemClock.elapsedRealtime());
    }

    /** Logs the time since the matching startTrace; a trace never started is ignored. */
    public void endTrace(String pkg, String name) {
        // Removing the entry means a second endTrace for the same pair logs nothing; a start at
        // 1000 and an end at 1250 logs 250ms.
        Long start = this.traceStarts.remove(pkg + "#" + name);
        if (start != null) {
            record("trace", pkg, name, (SystemClock.elapsedRealtime() - start) + "ms");
        }
    }

    public void reportResult(Object request, String code, String message, String payType) {
        record("payResult", payType, code, message);
    }

    /**
     * The package comes first in the line, before the version, the code and the message.
     */
    public void reportCacheError(int errorCode, int version, String message, String pkg) {
        record("cacheError", pkg, version, errorCode, message);
    }

    public void launchNative(Object context, Object packageName, Object uri, Object requestName, Object reason,
            Object appArea, Object changeProxyModel, Object method, Object source, Object code) {
        record("launchNative", packageName, uri, requestName, reason, appArea, changeProxyModel, method, source, code);
    }

    public void createJumpNative(Object packageName, Object uri, Object requestName, Object reason, Object appArea,
            Object changeProxyModel, Object method, Object source) {
        record("jumpNative", packageName, uri, requestName, reason, appArea, changeProxyModel, method, source);
    }

    /**
     * Uses the same event name as createJumpNative, with the result code as an extra last field.
     */
    public void createJumpNativeWithCode(Object packageName, Object uri, Object requestName, Object reason,
            Object appArea, Object changeProxyModel, Object method, Object source, Object code) {
        record("jumpNative", packageName, uri, requestName, reason, appArea, changeProxyModel, method, source, code);
    }

    public void reportQuickAppJump(Object sourceName, Object changeProxyModel, Object requestName, Object extraInfo,
            Object method, Object data, Object path) {
        record("quickAppJump", sourceName, changeProxyModel, requestName, extraInfo, method, data, path);
    }

    public void reportQuickAppJumpFailure(Object sourceName, Object requestName, Object extraInfo, Object changeProxyModel,
            Object reason, Object code, Object data, Object path) {
        record("quickAppJumpFailure", sourceName, requestName, extraInfo, changeProxyModel, reason, code, data, path);
    }

    public void reportAskBeforeJump(Object requestName, Object sourceName, Object data, Object choice) {
        record("askBeforeJump", requestName, sourceName, data, choice);
    }

    /**
     * Logged as startActivity, with the code first.
     */
    public void logResult(int code, Object packageName, Object uri, Object message) {
        record("startActivity", code, packageName, uri, message);
    }
}
