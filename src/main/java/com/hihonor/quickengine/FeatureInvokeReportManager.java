/*
 * Collects per-app statistics on bridge feature invocations and periodically passes them to host
 * runtime statistics. The constructor builds the list of monitored features, first from
 * ConfigCenter and, if that yields nothing, from a content-provider call that returns a JSON
 * array; when the config is empty it also sends a missing-config event. report turns each
 * request/response pair into an InvokeRecord and drops it unless the package is set and the
 * feature is monitored. It merges the record into reportCache (package name to feature name to
 * ReportStats) through addToCache. Once more than ten minutes have passed since lastReportTime, it
 * reports the calling package's stats and removes that package's entry.
 */
package com.hihonor.quickengine;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.hihonor.quickengine.configcenter.ConfigCenter;
import com.hihonor.quickengine.engine.statistics.HaReporter;
import com.hihonor.quickengine.ha.HAChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.brivirel.honorcard.bridge.Extension;
import org.brivirel.honorcard.bridge.Response;
import org.json.JSONArray;
import org.json.JSONObject;

public final class FeatureInvokeReportManager {
    private static final String TAG = "FeatureInvokeReportManager";
    private static final String URL_NAME = "url";
    /**
     * Ten minutes in milliseconds (10 * 60 * 1000 = 600000), compared against differences of
     * elapsedRealtime.
     */
    private static final long REPORT_INTERVAL = 10 * 60 * 1000;

    public final Context context;
    /**
     * Starts at construction time, so the first flush can happen only more than ten minutes after
     * the manager is created. elapsedRealtime keeps counting in deep sleep and ignores wall-clock
     * changes.
     */
    public long lastReportTime = SystemClock.elapsedRealtime();
    /**
     * Keyed by package name; each value is a ConcurrentHashMap from feature name to ReportStats.
     */
    public final ConcurrentHashMap reportCache = new ConcurrentHashMap<>();
    /**
     * Shared by addToCache and the flush in report, so a package's stats are not changed while
     * that map is being reported and cleared.
     */
    public final Object lock = new Object();

    /**
     * Feature names that report accepts; an invocation of any other feature is dropped before it
     * is cached.
     */
    public List<String> mMonitorFeatures = new ArrayList<>();

    public FeatureInvokeReportManager(Context context) {
        this.context = context;
        String erroStr = "";
        try {
            // The current empty list is passed as the fallback value. The raw List.class leaves
            // element types unchecked.
            mMonitorFeatures = ConfigCenter.getConfigByKey(context, "monitorFeatureList", List.class, mMonitorFeatures);

            // Listing the configured features is limited to non-release builds.
            if (!EnvironmentUtil.isReleaseVersion() && mMonitorFeatures != null && !mMonitorFeatures.isEmpty()) {
                Logger3.info(TAG, "获取到配置 monitorFeature");
                for (String monitorFeature : mMonitorFeatures) {
                    Logger3.info(TAG, "monitorFeature: " + monitorFeature);
                }
            }
        }
        catch (Exception e) {
            // Keeps the failure message for reportConfigMissing; it stays empty when the lookup
            // returned nothing without throwing.
            erroStr = e.getMessage();
            Logger3.info(TAG, "配置获取失败: monitorFeature");
        } finally {
            // Runs whether or not the lookup threw, so an empty or failed config is reported once
            // per construction.
            if (mMonitorFeatures == null || mMonitorFeatures.isEmpty()) {
                Logger3.info(TAG, "获取配置 monitorFeature 为空");
                reportConfigMissing(erroStr);
            }
        }

        //兜底逻辑
        if (mMonitorFeatures == null || mMonitorFeatures.size() <= 0) {
            // Fallback: asks the host's content provider for the list kept in shared preferences.
            // A null result from ConfigCenter is also replaced here, so the later contains call in
            // report has a list to search.
            mMonitorFeatures = new ArrayList<>();
            Uri strictRootUri = ResourceUris.buildRootUri(HostInfo.HostInfoConfig.INSTANCE.getAuthority());
            Bundle result = context
                    .getContentResolver()
                    .call(strictRootUri, "getSharedPreferenceInfo", "monitorFeatureList", null);

            Logger3.debug(TAG, "initMonitorFeatureList, result: " + result);
            if (result != null && result.containsKey("monitorFeatureList")) {
                String arrStr = result.getString("monitorFeatureList");
                if (!TextUtils.isEmpty(arrStr)) {
                    try {
                        JSONArray jsonArray = new JSONArray(arrStr);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Blank entries are skipped. If the string does not parse as a JSON
                            // array, the catch leaves the list empty, and report then drops every
                            // invocation.
                            if (!TextUtils.isEmpty(jsonArray.getString(i))) {
                                mMonitorFeatures.add(jsonArray.getString(i));
                            }
                        }
                    } catch (Exception e) {
                        Logger3.error(TAG, "Error of feature array");
                    }
                }
            }
            Logger3.debug(TAG, "initMonitorFeatureList, monitorFeatureList: " + mMonitorFeatures.toString());
        } else {
            if (!EnvironmentUtil.isReleaseVersion()) {
                Logger3.info(TAG, "monitorFeatureList 已通过新配置初始化");
            }
        }
    }

    public final void report(BridgeRequest request, Response response) {
        Extension.Mode mode = request.mode;
        // A null mode is recorded as an empty string.
        String modeString = mode == null ? "" : mode.name();

        JSONObject paramJO = new JSONObject();

        // Only system.fetch calls carry extra info, namely the request's url parameter. extraInfo
        // is therefore {"url":"..."} for fetch ({"url":""} if the parameter is absent) and {} for
        // every other feature.
        if ("system.fetch".equals(request.feature)) {
            try {
                paramJO.put(URL_NAME, request.getJsonParams().optString(URL_NAME));
            } catch (Exception e) {
                MiscUtils.logException(e, new StringBuilder("doReport request.getSerializeParams() exception:"), TAG);
            }
        }

        String extraInfo = paramJO.toString();

        InvokeRecord record = null;

        // Code 0 counts as success with error code 0 and an empty message. cost is the
        // elapsedRealtime difference from request.startTime; for example, a start of 5000 and a
        // current value of 5120 give 120.
        if (response.getCode() == 0) {
            record = new InvokeRecord(modeString,
                    SystemClock.elapsedRealtime() - request.startTime,
                    true, 0, "",
                    request.feature,
                    request.action,
                    extraInfo);
        } else {
            int errorCode = response.getCode();
            // On failure getContent() must be non-null, because toString is called on it.
            String message = response.getContent().toString();
            record = new InvokeRecord(modeString,
                    SystemClock.elapsedRealtime() - request.startTime, false,
                    errorCode, message, request.feature, request.action, extraInfo);
        }

        // The record is built first, but nothing is cached for a request without a package name.
        String packageName = request.getPackage();
        if (TextUtils.isEmpty(packageName)) {
            Logger3.error(TAG, "reportFeatureInvoke invalid, package is empty");
            return;
        }

        //{zh} feature合法性拦截
        //{en} Feature legitimacy interception
        String featureName = InvokeRecord.getFeatureName(record);
        // This is an exact, case-sensitive match against the monitored list.
        if (!mMonitorFeatures.contains(featureName)) {
            LogHelper.logWithValue("reportFeatureInvoke invalid, feature not support, featureName: ", featureName, TAG);
            return;
        }

        long currentTime = SystemClock.elapsedRealtime();
        ConcurrentHashMap reportDataMap = (ConcurrentHashMap) reportCache.get(packageName);
        if (reportDataMap != null) {
            addToCache(record, reportDataMap);
        } else {
            // A new map is published at once so that concurrent first calls share one map. On a
            // flush it is reported and then removed.
            reportDataMap = new ConcurrentHashMap<>();
            ConcurrentHashMap existingMap = (ConcurrentHashMap) reportCache.putIfAbsent(packageName, reportDataMap);
            if (existingMap != null) {
                reportDataMap = existingMap;
            }
            addToCache(record, reportDataMap);
        }

        // The interval is global, not per package. A call after ten minutes flushes only its own
        // package's map and resets lastReportTime, so other packages' data waits for one of their
        // calls after a later interval.
        if (currentTime - this.lastReportTime > REPORT_INTERVAL) {
            synchronized (lock) {
                // The unchecked cast relies on addToCache storing only String feature names mapped
                // to ReportStats.
                for (Map.Entry<String, ReportStats> entry : ((Map<String, ReportStats>) reportDataMap).entrySet()) {
                    ReportStats reportStats = entry.getValue();
                    String featureNameTmp = entry.getKey();
                    if (reportStats != null && reportStats.records != null) {
                        String dataByFeatureName = JsonParser2.toJson(reportStats.records);

                        Logger3.debug(TAG, "report2, packageName: "
                                + packageName + ", featureName:" + featureNameTmp
                                + ", total: "
                                + reportStats.totalCount + ", totalSuccess: "
                                + reportStats.totalSuccess
                                + ", totalCost: " + reportStats.totalCost
                                + ", dataByFeatureName: " + dataByFeatureName);

                        // For each feature it sends the three totals together with the individual
                        // records serialized as a JSON array.
                        HostRuntimeStatistics.InstanceHolder.INSTANCE.reportFeatureList(reportStats.totalCost, reportStats.totalCount, reportStats.totalSuccess, packageName, featureNameTmp, dataByFeatureName);
                    }
                }
                // Both the map and its cache entry are dropped, so the next call for this package
                // creates a fresh map through putIfAbsent.
                reportDataMap.clear();
                reportCache.remove(packageName);
            }
            this.lastReportTime = currentTime;
        } else {
            // Writes the map back under the package key. The entry is already there unless a flush
            // removed it in between.
            reportCache.put(packageName, reportDataMap);
            Logger3.debug(TAG, "add to cache, packageName: " + packageName + ", reportDataMap.size: " + reportDataMap.size());
        }
    }

    /**
     * Sends a maintenance-channel statistics event that names the monitorFeatureList key and the
     * error text. It does nothing if no StatisticsService is registered.
     */
    public final void reportConfigMissing(String erroStr) {
        StatisticsReporter statisticsReporter = (StatisticsReporter) EngineServices.getService("StatisticsService");
        if (statisticsReporter == null) {
            return;
        }
        Map<String, String> params = new HashMap<>(4);
        params.put("configKey", "monitorFeatureList");
        params.put("result", "未配置或未获取到, error:" + erroStr);
        HaReporter.Builder builder = statisticsReporter.getStatisticsType();
        builder.context = context;
        builder.channel = HAChannel.MAINTENANCE;
        builder.eventId = "880902010055";
        builder.remote = false;
        builder.quickCard = true;
        builder.addHostInfo = true;
        ReportUtils.putAllAndReport(builder.params, params, builder);
    }

    public final void addToCache(InvokeRecord record, ConcurrentHashMap dataMap) {
        // Holding lock keeps the three totals and the record list consistent with one another and
        // keeps them from changing while the same map is being flushed.
        synchronized (lock) {
            // Example: two calls for feature F, one success costing 30 and one failure costing 50,
            // leave totalCount 2, totalSuccess 1, totalCost 80 and two records.
            if (InvokeRecord.getFeatureName(record) != null && dataMap.containsKey(InvokeRecord.getFeatureName(record))) {
                ReportStats recordStats = (ReportStats)dataMap.get(InvokeRecord.getFeatureName(record));
                recordStats.totalCount += 1;
                recordStats.totalSuccess += InvokeRecord.isSuccess(record) ? 1 : 0;
                recordStats.totalCost += InvokeRecord.getCost(record);
                if (recordStats.records != null) {
                    recordStats.records.add(record);
                }
            } else {
                ReportStats recordStats = new ReportStats();
                recordStats.totalCount = 1;
                recordStats.totalSuccess = InvokeRecord.isSuccess(record) ? 1 : 0;
                recordStats.totalCost = InvokeRecord.getCost(record);
                List<InvokeRecord> recordList = new ArrayList<>();
                recordList.add(record);
                recordStats.records = recordList;
                // A record without a feature name is counted into a new ReportStats that is not
                // stored in the map.
                if (InvokeRecord.getFeatureName(record) != null) {
                    dataMap.put(InvokeRecord.getFeatureName(record), recordStats);
                }
            }
        }
    }

    /**
     * One invocation as reported; the SerializedName annotations give the JSON keys used when Gson
     * serializes the records.
     */
    public static final class InvokeRecord {
        @SerializedName("mode")
        private String mode;

        @SerializedName("cost")
        private long cost;

        @SerializedName("result")
        private boolean result;

        @SerializedName("errorCode")
        private int errorCode;

        @SerializedName("message")
        private String message;

        @SerializedName("featureName")
        private String featureName;

        @SerializedName("action")
        private String action;

        @SerializedName("extra")
        private String extra;

        public InvokeRecord(String mode, long cost, boolean result, int errorCode, String message, String featureName, String action, String extra) {
            this.mode = mode;
            this.cost = cost;
            this.result = result;
            this.errorCode = errorCode;
            this.message = message;
            this.featureName = featureName;
            this.action = action;
            this.extra = extra;
        }

        public static String getFeatureName(InvokeRecord record) {
            return record.featureName;
        }

        public static boolean isSuccess(InvokeRecord record) {
            return record.result;
        }

        public static long getCost(InvokeRecord record) {
            return record.cost;
        }
    }

    /**
     * Per-feature totals for one package, with cost in milliseconds, plus the individual records;
     * addToCache updates them while holding the manager's lock.
     */
    public static final class ReportStats {
        public int totalCount;
        public int totalSuccess;
        public long totalCost;
        public List<InvokeRecord> records;
    }
}
