package com.hihonor.quickengine;

import java.util.Map;

/**
 * Maintenance (AIOps) reports of the engine: launch, pre-launch and feature events under their
 * AIOps id. The AIOps service is not part of the app, so each report is written to the log with
 * its id and values.
 */
public final class OpsReporter {
    private OpsReporter() {
    }

    public static void report(String opsId, Map<?, ?> params) {
        Logger3.info("OpsReporter", "report " + opsId + ": " + params);
    }

    /** A maintenance report the HA reporter also sent; an empty id is reported as it is. */
    public static void reportSelf(String opsId, Map<?, ?> params) {
        report(opsId, params);
    }
}
