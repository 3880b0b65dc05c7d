// Stand-in for the analytics SDK (not fetched): events are accepted and kept nowhere; no collector is there.
package com.hihonor.hianalytics.process;

/** Where an analytics instance would send its events. */
public class HiAnalyticsConfig {
    public final String collectUrl;

    private HiAnalyticsConfig(String collectUrl) {
        this.collectUrl = collectUrl;
    }

    public static class Builder {
        private String collectUrl;

        public Builder setCollectURL(String url) {
            this.collectUrl = url;
            return this;
        }

        public HiAnalyticsConfig build() {
            return new HiAnalyticsConfig(collectUrl);
        }
    }
}
