// Stand-in for the updater (download-install) SDK (not fetched): no app-store service is there, so nothing is downloaded or installed.
package com.hihonor.updater.installsdk.api;

import java.util.LinkedHashMap;
import java.util.Map;

/** Report URLs of a download, by event. */
public class TraceUrlData {
    private final Map<String, String> reportUrls = new LinkedHashMap<>();

    public void addReportUrl(String event, String url) {
        reportUrls.put(event, url);
    }

    public Map<String, String> getReportUrls() {
        return reportUrls;
    }
}
