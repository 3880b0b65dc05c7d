// Stand-in for the analytics SDK (not fetched): events are accepted and kept nowhere; no collector is there.
package com.hihonor.hianalytics.v2;

import java.util.LinkedHashMap;

public final class HiAnalytics {
    private HiAnalytics() {
    }

    /** An event of an analytics id: no collector is there, so it is dropped. */
    public static void onEvent(int type, String eventId, LinkedHashMap<String, String> data) {
    }
}
