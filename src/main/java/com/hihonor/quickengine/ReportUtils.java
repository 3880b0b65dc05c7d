package com.hihonor.quickengine;

import com.hihonor.quickengine.engine.statistics.HaReporter;

import java.util.Map;

/**
 * Sends an analytics event built with a report builder.
 */
public final class ReportUtils {
    private ReportUtils() {
    }

    /**
     * Adds params to the builder's params, builds the report and sends it off the calling thread.
     */
    public static void putAllAndReport(Map builderParams, Map params, HaReporter.Builder builder) {
        builderParams.putAll(params);
        builder.build().reportAsync();
    }
}
