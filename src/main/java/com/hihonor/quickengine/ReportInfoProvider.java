/*
 * ReportInfoSource that builds a fresh map on every call with one fixed lite_version entry, so
 * each caller gets its own map.
 */
package com.hihonor.quickengine;

import java.util.HashMap;

public final class ReportInfoProvider implements ReportInfoSource {
    public final HttpServiceClient host;

    public ReportInfoProvider(HttpServiceClient httpServiceClient) {
        this.host = httpServiceClient;
    }

    @Override
    public final HashMap getReportInfo() {
        HashMap map = new HashMap<>();
        map.put("lite_version", "1.7.0");
        return map;
    }
}
