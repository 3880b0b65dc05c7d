package com.hihonor.quickengine;

import java.util.HashMap;
import java.util.Map;

/**
 * The "statistics" provider of the card runtime: records count, calculated, text and disk usage
 * events of a package.
 */
public interface HonorCardStatisticsProvider {
    void recordCalculateEvent(String appPackage, String category, String key, long value, HashMap params);

    void recordCountEvent(String appPackage, String category, String key, Map<String, String> params);

    void recordStringPropertyEvent(String appPackage, String value);

    void recordDiskUsage(String appPackage, long size);
}
