/*
 * Collects per-package statistics on bridge feature calls and sends them in batches. The
 * constructor fixes the list of monitored features, taken from the config center or, when that
 * yields nothing, from a content provider, and reports the missing config. doReport turns each
 * call into a record, drops calls with no package or an unmonitored feature, and adds the record
 * to a package-to-feature-to-stats map through accumulate. When more than ten minutes have passed
 * since the last flush, the calling package's stats are sent and removed; other packages stay
 * cached until a later call of their own triggers a flush.
 */
package com.hihonor.quickengine;

import android.content.ContentResolver;
import android.content.Context;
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
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.brivirel.bridge.Extension;
import org.brivirel.bridge.Response;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 统计特性调用情况
 */
public final class FeatureInvokeReporter {
    private static final String TAG = "FeatureInvokeReportManager";
    private static final int AUTO_REPORT_INTERVAL = 10 * 60 * 1000; // 十分钟
    private static final String GET_SP_INFO = "getSharedPreferenceInfo";
    private static final String MONITOR_FEATURE_LIST = "monitorFeatureList";

    public final Context context;

    /**
     * Feature names doReport accepts; a call whose feature is not in this list is never recorded.
     */
    public List<String> monitorFeatures = new ArrayList<>();

    /**
     * 上次上报时间
     */
    public long lastReportTime = SystemClock.elapsedRealtime();

    /**
     * Guards every read-modify-write of FeatureStats and every flush, so a flush never interleaves
     * with accumulate.
     */
    public final Object lock = new Object();

    /**
     * Package name, then feature name, then FeatureStats; a package's entry lives from its first
     * monitored call until it is flushed.
     */
    public final ConcurrentHashMap<String, ConcurrentHashMap<String, FeatureStats>> reportDataMap =
            new ConcurrentHashMap<>();

    public FeatureInvokeReporter(Context context) {
        this.context = context;

        String getConfigExceptionMessage = "";
        try {
            // Raw List.class means the element types are not checked here; a null result or an
            // exception leads on to the fallback below.
            monitorFeatures = ConfigCenter.getConfigByKey(context, MONITOR_FEATURE_LIST, List.class, new ArrayList<>());
            if (!EnvironmentUtil.isReleaseVersion() && monitorFeatures != null && !monitorFeatures.isEmpty()) {
                Logger3.info(TAG, "获取到配置 monitorFeature");
                for (String monitorFeature : monitorFeatures) {
                    Logger3.info(TAG, "monitorFeature: " + monitorFeature);
                }
            }
        } catch (Exception e) {
            Logger3.info(TAG, "配置获取失败: monitorFeature");
            getConfigExceptionMessage = e.getMessage();
        } finally {
            // The finally block runs after success and failure alike, so a null or empty list is
            // reported with the caught exception's message, or with an empty string when nothing
            // was thrown.
            if (monitorFeatures == null || monitorFeatures.isEmpty()) {
                Logger3.info(TAG, "获取配置 monitorFeature 为空");
                reportConfigMissing(getConfigExceptionMessage);
            }
        }

        // 兜底：配置中心未获取到时，通过 ContentProvider 读取
        if (monitorFeatures != null && !monitorFeatures.isEmpty()) {
            if (!EnvironmentUtil.isReleaseVersion()) {
                Logger3.info(TAG, "monitorFeatureList 已通过新配置初始化");
            }
        } else {
            // The fallback asks the content provider for the stored list through GET_SP_INFO,
            // parses the returned string as a JSON array and skips blank entries.
            monitorFeatures = new ArrayList<>();
            ContentResolver contentResolver = context.getContentResolver();
            Bundle result = contentResolver.call(
                    ResourceUriBuilder.buildAuthorityUri(
                            FeatureSwitch.FeatureSwitchHolder.INSTANCE.getAuthority()),
                    GET_SP_INFO, MONITOR_FEATURE_LIST, null);
            Logger3.debug(TAG, "initMonitorFeatureList, result: " + result);

            if (result != null && result.containsKey(MONITOR_FEATURE_LIST)) {
                String array = result.getString(MONITOR_FEATURE_LIST);
                if (!TextUtils.isEmpty(array)) {
                    try {
                        JSONArray jsonArray = new JSONArray(array);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            if (!TextUtils.isEmpty(jsonArray.getString(i))) {
                                monitorFeatures.add(jsonArray.getString(i));
                            }
                        }
                    } catch (Exception e) {
                        // A malformed array keeps whatever entries were added before the error.
                        Logger3.error(TAG, "Error of feature array");
                    }
                }
            }
            Logger3.debug(TAG, "initMonitorFeatureList, monitorFeatureList: " + monitorFeatures.toString());
        }
    }

    /**
     * Running totals for one feature of one package: call count, successful calls, summed cost in
     * elapsedRealtime milliseconds, and every record since the last flush.
     */
    public static final class FeatureStats {
        public int count;
        public int successCount;
        public long totalCost;
        public List<FeatureReportData> records;
    }

    /**
     * Outcome of one call; the SerializedName annotations set the JSON keys when the records are
     * serialized with Gson.
     */
    public static final class FeatureReportData {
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

        public FeatureReportData(String mode, long cost, boolean result, int errorCode, String message,
                          String featureName, String action, String extra) {
            this.mode = mode;
            this.cost = cost;
            this.result = result;
            this.errorCode = errorCode;
            this.message = message;
            this.featureName = featureName;
            this.action = action;
            this.extra = extra;
        }
    }

    public final void doReport(ActionRequest request, Response response) {
        Extension.Mode mode = request.mode;
        String feature = request.feature;
        String action = request.action;

        JSONObject jsonObject = new JSONObject();
        FeatureReportData reportData;
        String modeName = mode == null ? "" : mode.name();
        // Only system.fetch calls carry extra data, namely the requested URL; every other feature
        // gets "{}", and so does a fetch whose params fail to read, after the error is logged.
        if ("system.fetch".equals(feature)) {
            try {
                jsonObject.put("url", request.getJSONParams().optString("url"));
            } catch (Exception e) {
                LogHelper.logException(e, new StringBuilder("doReport request.getSerializeParams() exception:"),
                        TAG);
            }
        }
        String extra = jsonObject.toString();
        // Response code 0 counts as success with no error; any other code is a failure that
        // carries the code and the string form of the response content. Cost is elapsedRealtime
        // minus request.startTime, so startTime must come from the same clock.
        if (response.getCode() == 0) {
            reportData = new FeatureReportData(modeName, SystemClock.elapsedRealtime()
                    - request.startTime, true, 0,
                    "",
                    feature,
                    action,
                    extra);
        } else {
            reportData = new FeatureReportData(modeName, SystemClock.elapsedRealtime()
                    - request.startTime, false, response.getCode(),
                    response.getContent().toString(),
                    feature,
                    action,
                    extra);
        }

        String packageName = request.applicationContext.getPackage();
        // Stats are keyed by package, so a call without a package cannot be stored and is dropped.
        if (TextUtils.isEmpty(packageName)) {
            Logger3.error(TAG, "reportFeatureInvoke invalid, package is empty");
            return;
        }

        String featureName = reportData.featureName;
        if (!monitorFeatures.contains(featureName)) {
            LogHelper.logWithValue("reportFeatureInvoke invalid, feature not support, featureName: ",
                    featureName, TAG);
            return;
        }

        long now = SystemClock.elapsedRealtime();
        ConcurrentHashMap<String, FeatureStats> stringFeatureStatsConcurrentHashMap
                = reportDataMap.get(packageName);
        // A new per-package map is stored at once so concurrent calls share it; on a flush it is
        // sent and discarded.
        if (stringFeatureStatsConcurrentHashMap == null) {
            ConcurrentHashMap<String, FeatureStats> created = new ConcurrentHashMap<>();
            stringFeatureStatsConcurrentHashMap = reportDataMap.putIfAbsent(packageName, created);
            if (stringFeatureStatsConcurrentHashMap == null) {
                stringFeatureStatsConcurrentHashMap = created;
            }
            accumulate(reportData, stringFeatureStatsConcurrentHashMap);
        } else {
            accumulate(reportData, stringFeatureStatsConcurrentHashMap);
        }
        // Example: with lastReportTime at 1,000,000 ms, a call at 1,600,001 ms comes 600,001 ms
        // later, which exceeds AUTO_REPORT_INTERVAL, so this package's stats, including the call
        // just added, are sent.
        if (now - lastReportTime > AUTO_REPORT_INTERVAL) {
            synchronized (lock) {
                Set<Map.Entry<String, FeatureInvokeReporter.FeatureStats>> entries =
                        stringFeatureStatsConcurrentHashMap.entrySet();
                for (Map.Entry<String, FeatureInvokeReporter.FeatureStats> entry :
                        entries) {
                    FeatureInvokeReporter.FeatureStats value = entry.getValue();
                    String key = entry.getKey();
                    // Entries that have no stats or no records are skipped and not reported.
                    if (value == null) {
                        continue;
                    }
                    List<FeatureReportData> records = value.records;
                    if (records == null) {
                        continue;
                    }
                    String dataByFeatureName = JsonParser2.toJson(records);
                    Logger3.debug(TAG, "report, packageName: " + packageName +
                            ", featureName:" + key +
                            ", total: " + value.count +
                            ", totalSuccess: " + value.successCount +
                            ", totalCost: " + value.totalCost +
                            ", dataByFeatureName: " + dataByFeatureName);

                    // One statistics event per feature: its totals plus the JSON of all its
                    // records since the last flush.
                    HostRuntimeStatistics.InstanceHolder.INSTANCE.reportFeatureList(
                            value.totalCost, value.count, value.successCount,
                            packageName, key, dataByFeatureName);
                }
                // After this, a later call for the package creates a fresh map.
                stringFeatureStatsConcurrentHashMap.clear();
                reportDataMap.remove(packageName);
            }
            // The timer is shared by all packages, so after this flush no package flushes for
            // another ten minutes.
            lastReportTime = now;
        } else {
            // Stores the map under the package again; when it is already there, this changes
            // nothing.
            reportDataMap.put(packageName, stringFeatureStatsConcurrentHashMap);
            Logger3.debug(TAG, "add to cache, packageName: " + packageName + ", reportDataMap.size: "
                    + stringFeatureStatsConcurrentHashMap.size());
        }
    }

    /**
     * Sends a maintenance event saying the monitored-feature config was missing, and does nothing
     * when no StatisticsService is registered. The params hold the config key and a result text
     * that ends with "error:" and the caught message, which is empty when nothing was thrown.
     */
    public final void reportConfigMissing(String getConfigExceptionMessage) {
        StatisticsService statistics = (StatisticsService)EngineServices.getService(
                "StatisticsService");
        if (statistics == null) {
            return;
        }
        Map<String, String> params = new HashMap<>(4);
        params.put("configKey", MONITOR_FEATURE_LIST);
        params.put("result", "未配置或未获取到, " + "error:" + getConfigExceptionMessage);
        HaReporter.Builder statisticsBuilder
                = statistics.getStatisticsType();
        // The builder is set up as a local, non-quick-card maintenance event with host information
        // added, then passed to ExceptionLogger together with the params.
        statisticsBuilder.context = context;
        statisticsBuilder.channel = HAChannel.MAINTENANCE;
        statisticsBuilder.eventId = "880902010055";
        statisticsBuilder.remote = false;
        statisticsBuilder.quickCard = false;
        statisticsBuilder.addHostInfo = true;
        ExceptionLogger.report(statisticsBuilder.params, params, statisticsBuilder);
    }

    /**
     * Adds one record to its feature's stats inside the shared lock. Example: a success costing 30
     * ms followed by a failure costing 50 ms for the same feature gives count 2, successCount 1,
     * totalCost 80 and two records.
     */
    public final void accumulate(FeatureReportData reportData, ConcurrentHashMap<String,
            FeatureInvokeReporter.FeatureStats> stringFeatureStatsConcurrentHashMap) {
        synchronized (lock) {
            FeatureStats featureStats;
            final String featureName = reportData.featureName;
            // A null featureName goes to the new-stats branch, which then skips the put, so the
            // record is never stored.
            boolean isContain = featureName != null;
            if (isContain) {
                isContain = stringFeatureStatsConcurrentHashMap.containsKey(featureName);
            }
            if (isContain) {
                String key = reportData.featureName;
                if (key != null) {
                    featureStats = stringFeatureStatsConcurrentHashMap.get(key);
                } else {
                    featureStats = null;
                }
                featureStats.count = featureStats.count + 1;
                featureStats.successCount = featureStats.successCount +
                        (reportData.result ? 1 : 0);
                featureStats.totalCost = featureStats.totalCost + reportData.cost;
                List<FeatureReportData> list = featureStats.records;
                // A stats object with null records still counts the call but keeps no record of
                // it.
                if (list != null) {
                    list.add(reportData);
                }
            } else {
                FeatureStats stat = new FeatureStats();
                stat.count = 1;
                stat.successCount = reportData.result ? 1 : 0;
                stat.totalCost = reportData.cost;
                stat.records = new ArrayList<>();
                stat.records.add(reportData);
                String key = reportData.featureName;
                if (key != null) {
                    stringFeatureStatsConcurrentHashMap.put(key, stat);
                }
            }
        }
    }
}
