/*
 * Forwards quick-card statistics to the StatisticsProcessor singleton after logging them at debug
 * level. Count and calculate events first tag a non-null params map with origin=QuickCard. The
 * string-property event is only logged, and disk usage goes through recordCalculateEvent with no
 * map.
 */
package com.hihonor.quickengine;

import java.util.HashMap;
import java.util.Map;

import com.hihonor.quickengine.engine.statistics.StatisticsProcessor;

public final class HonorStatisticsProvider implements HonorCardStatisticsProvider {
    private static final String KEY_DISK_USAGE = "diskUsage";
    private static final String PARAMS_ORIGIN = "origin";
    private static final String VALUE_ORIGIN_QUICK_CARD = "QuickCard";
    private static final String TAG = "HonorStatisticsProvider";

    @Override // com.hihonor.quickengine.HonorCardStatisticsProvider
    public final void recordCalculateEvent(String appPackage, String category, String key, long value, HashMap map) {
        // The caller's map is modified in place; a null map is forwarded as null without the
        // origin tag.
        if (map != null) {
            map.put(PARAMS_ORIGIN, VALUE_ORIGIN_QUICK_CARD);
        }
        Logger3.debug(TAG, "recordCalculateEvent: appPackage=" + appPackage + ", category=" + category + ", key=" + key + ", value=" + value + ", params=" + map);
        // The value appears only in the log line and is not passed to report.
        StatisticsProcessor.SingletonHolder.INSTANCE.report(category, key, appPackage, map);
    }

    @Override // com.hihonor.quickengine.HonorCardStatisticsProvider
    public final void recordCountEvent(String appPackage, String category, String key, Map<String, String> map) {
        if (map != null) {
            map.put(PARAMS_ORIGIN, VALUE_ORIGIN_QUICK_CARD);
        }
        Logger3.debug(TAG, "recordCountEvent: appPackage=" + appPackage + ", category=" + category + ", key=" + key + ", params=" + map);
        StatisticsProcessor.SingletonHolder.INSTANCE.report(category, key, appPackage, map);
    }

    @Override // com.hihonor.quickengine.HonorCardStatisticsProvider
    public final void recordStringPropertyEvent(String appPackage, String value) {
        Logger3.debug(TAG, Utils.concat5("recordStringPropertyEvent: appPackage=", appPackage, ", category=serverError, key=subpackageInfoError, value=", value, ", params=null"));
    }

    @Override // com.hihonor.quickengine.HonorCardStatisticsProvider
    public final void recordDiskUsage(String appPackage, long size) {
        // With a null map, the disk-usage event carries no origin tag, and size appears only in
        // the log, so the report holds just category app and key diskUsage.
        recordCalculateEvent(appPackage, "app", KEY_DISK_USAGE, size, null);
    }
}
