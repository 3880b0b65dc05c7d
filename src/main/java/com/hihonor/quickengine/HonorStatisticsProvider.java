package com.hihonor.quickengine;

import java.util.HashMap;
import java.util.Map;

import com.hihonor.quickengine.engine.statistics.StatisticsProcessor;

/**
 * Tags each event map with the QuickCard origin and forwards it to the statistics processor.
 */
public final class HonorStatisticsProvider implements HonorCardStatisticsProvider {
    private static final String KEY_DISK_USAGE = "diskUsage";
    private static final String PARAMS_ORIGIN = "origin";
    private static final String VALUE_ORIGIN_QUICK_CARD = "QuickCard";
    private static final String TAG = "HonorStatisticsProvider";

    @Override // com.hihonor.quickengine.HonorCardStatisticsProvider
    public final void recordCalculateEvent(String str, String str2, String str3, long j, HashMap map) {
        if (map != null) {
            // This changes the caller's map. A null map goes through untagged.
            map.put(PARAMS_ORIGIN, VALUE_ORIGIN_QUICK_CARD);
        }
        Logger3.debug(TAG, "recordCalculateEvent: appPackage=" + str + ", category=" + str2 + ", key=" + str3 + ", value=" + j + ", params=" + map);
        // The value j appears only in the log line and is not passed to report.
        StatisticsProcessor.SingletonHolder.INSTANCE.report(str2, str3, str, map);
    }

    @Override // com.hihonor.quickengine.HonorCardStatisticsProvider
    public final void recordCountEvent(String str, String str2, String str3, Map<String, String> map) {
        if (map != null) {
            map.put(PARAMS_ORIGIN, VALUE_ORIGIN_QUICK_CARD);
        }
        Logger3.debug(TAG, "recordCountEvent: appPackage=" + str + ", category=" + str2 + ", key=" + str3 + ", params=" + map);
        StatisticsProcessor.SingletonHolder.INSTANCE.report(str2, str3, str, map);
    }

    @Override // com.hihonor.quickengine.HonorCardStatisticsProvider
    public final void recordStringPropertyEvent(String str, String str2) {
        // Only writes a debug log. Nothing is reported.
        Logger3.debug(TAG, Utils.concat5("recordStringPropertyEvent: appPackage=", str, ", category=serverError, key=subpackageInfoError, value=", str2, ", params=null"));
    }

    @Override // com.hihonor.quickengine.HonorCardStatisticsProvider
    public final void recordDiskUsage(String str, long j) {
        // Passes a null map, so the disk size is logged but carries no origin tag.
        recordCalculateEvent(str, "app", KEY_DISK_USAGE, j, null);
    }
}
