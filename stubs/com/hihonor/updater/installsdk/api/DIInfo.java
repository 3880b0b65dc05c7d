// Stand-in for the updater (download-install) SDK (not fetched): no app-store service is there, so nothing is downloaded or installed.
package com.hihonor.updater.installsdk.api;

import org.json.JSONException;
import org.json.JSONObject;

/** What to download and install. */
public class DIInfo {
    private final String packageName;
    private final JSONObject values = new JSONObject();
    private TraceUrlData traceUrlData;

    private DIInfo(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getTraceID() {
        return values.optString("traceId", null);
    }

    public TraceUrlData getTraceUrlData() {
        return traceUrlData;
    }

    public JSONObject writeToJSON() {
        JSONObject json = new JSONObject();
        try {
            json.put("packageName", packageName);
            for (java.util.Iterator<String> it = values.keys(); it.hasNext();) {
                String k = it.next();
                json.put(k, values.get(k));
            }
        } catch (JSONException e) {
            // keys and values came from a JSONObject, so copying them cannot fail
        }
        return json;
    }

    public static class Builder {
        private final DIInfo info;

        public Builder(String packageName) {
            info = new DIInfo(packageName);
        }

        private Builder put(String key, Object value) {
            try {
                info.values.put(key, value);
            } catch (JSONException e) {
                throw new IllegalArgumentException(key, e);
            }
            return this;
        }

        public Builder setPackageName(String packageName) {
            return put("packageName", packageName);
        }

        public Builder setAppName(String appName) {
            return put("appName", appName);
        }

        public Builder setDownloadUrl(String url) {
            return put("downloadUrl", url);
        }

        public Builder setSdkUser(String sdkUser) {
            return put("sdkUser", sdkUser);
        }

        public Builder setSupportMobileNet(boolean support) {
            return put("supportMobileNet", support);
        }

        public Builder setTraceID(String traceId) {
            return put("traceId", traceId);
        }

        public Builder setChannel(String channel) {
            return put("channel", channel);
        }

        public Builder setAdID(String adId) {
            return put("adId", adId);
        }

        public Builder setApkIcon(String icon) {
            return put("apkIcon", icon);
        }

        public Builder setApkSize(long size) {
            return put("apkSize", size);
        }

        public Builder setShowBannerNotice(boolean show) {
            return put("showBannerNotice", show);
        }

        public Builder setSign(String value) {
            return put("sign", value);
        }

        public Builder setVersionName(String value) {
            return put("versionName", value);
        }

        public Builder setVersionCode(long value) {
            return put("versionCode", value);
        }

        public Builder setExtra(String value) {
            return put("extra", value);
        }

        public Builder setHideNotice(boolean value) {
            return put("hideNotice", value);
        }

        public Builder setShowAgreement(boolean value) {
            return put("showAgreement", value);
        }

        public Builder setOfficialWebsiteUrl(String value) {
            return put("officialWebsiteUrl", value);
        }

        public Builder setTraceUrlData(TraceUrlData data) {
            info.traceUrlData = data;
            return this;
        }

        public DIInfo build() {
            return info;
        }
    }
}
