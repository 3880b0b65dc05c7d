// Stand-in for the analytics SDK (not fetched): events are accepted and kept nowhere; no collector is there.
package com.hihonor.hianalytics.process;

import android.content.Context;
import java.util.LinkedHashMap;
import java.util.Map;

/** An analytics channel: events go to no collector and are dropped. */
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
    }

    public void onStreamEvent(int type, String eventId, LinkedHashMap<String, String> data) {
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
