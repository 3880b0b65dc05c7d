// Stand-in for the analytics SDK (not fetched): events are written to the device log; no collector is there.
package com.hihonor.hianalytics.process;

import android.content.Context;
import android.util.Log;
import java.util.LinkedHashMap;
import java.util.Map;

/** An analytics channel: events go to no collector, only to the log. */
public class HiAnalyticsInstance {
    private final String tag;
    private HiAnalyticsConfig config;
    private String appId;

    HiAnalyticsInstance(String tag, HiAnalyticsConfig config) {
        this.tag = tag;
        this.config = config;
    }

    public void setAppid(String appId) {
        this.appId = appId;
    }

    public void refresh(int type, HiAnalyticsConfig config) {
        this.config = config;
    }

    public void onEvent(int type, String eventId, Map<String, String> data) {
        Log.i("HiAnalytics", tag + " event " + eventId + " " + data);
    }

    public void onStreamEvent(int type, String eventId, LinkedHashMap<String, String> data) {
        onEvent(type, eventId, data);
    }

    public static class Builder {
        private final Context context;
        private HiAnalyticsConfig config;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setOperConf(HiAnalyticsConfig config) {
            this.config = config;
            return this;
        }

        public HiAnalyticsInstance create(String tag) {
            HiAnalyticsInstance instance = new HiAnalyticsInstance(tag, config);
            HiAnalyticsManager.register(tag, instance);
            return instance;
        }
    }
}
