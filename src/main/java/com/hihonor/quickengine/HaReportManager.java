package com.hihonor.quickengine;

import android.content.Context;

import com.hihonor.hianalytics.process.HiAnalyticsConfig;
import com.hihonor.hianalytics.process.HiAnalyticsInstance;
import com.hihonor.hianalytics.process.HiAnalyticsManager;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Sends statistics events to the HA analytics service of the engine, created once per process by
 * ReportManagerFactory. Values are sent as strings. Nothing is sent where no analytics instance
 * can be made.
 */
public final class HaReportManager extends BaseReportManager {
    private static final String TAG = "QuickEngineHA";

    public static final Object lock = new Object();
    public static volatile HaReportManager instance;

    private final HiAnalyticsInstance analytics;

    public HaReportManager(Context context) {
        this.appContext = context;
        HiAnalyticsInstance existing = HiAnalyticsManager.getInstanceByTag(TAG);
        if (existing == null && context != null) {
            HiAnalyticsConfig config = new HiAnalyticsConfig.Builder()
                    .setCollectURL(context.getString(com.hihonor.hm.common.R.string.collect_url)).build();
            existing = new HiAnalyticsInstance.Builder(context).setOperConf(config).create(TAG);
        }
        this.analytics = existing;
    }

    private static LinkedHashMap<String, String> toStrings(HashMap params) {
        LinkedHashMap<String, String> data = new LinkedHashMap<>();
        if (params != null) {
            for (Object entry : params.entrySet()) {
                Map.Entry<?, ?> item = (Map.Entry<?, ?>) entry;
                data.put(String.valueOf(item.getKey()), String.valueOf(item.getValue()));
            }
        }
        return data;
    }

    /** Sent at once, as a stream event. */
    @Override
    public void report(int type, String eventId, HashMap params) {
        if (analytics != null) {
            analytics.onStreamEvent(type, eventId, toStrings(params));
        }
    }

    /** Kept by the analytics service and sent with its next batch. */
    @Override
    public void reportCached(int type, String eventId, HashMap params) {
        if (analytics != null) {
            analytics.onEvent(type, eventId, toStrings(params));
        }
    }
}
