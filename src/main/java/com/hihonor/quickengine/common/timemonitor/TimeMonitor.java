/*
 * Times method calls on the main thread by pairing registerStartTime with a later printTimeCost
 * for the same class, method and descriptor. The start time is kept in a static map under a
 * combined key until the matching printTimeCost removes it. Calls from other threads, or from
 * classes under the listed package prefixes, are skipped by both methods.
 */
package com.hihonor.quickengine.common.timemonitor;

import android.text.TextUtils;

import java.util.HashMap;

/**
 * 监控调用某些方法耗时
 */
public class TimeMonitor {
    /**
     * Threshold in milliseconds, and a call counts as slow only when its cost is strictly above
     * 10.
     */
    private static final long OVER_TIME_COST = 10;
    private static final String TAG = "TimeMonitor";
    /**
     * Not synchronized, and filter limits its use to the main thread.
     */
    private static final HashMap<String, Long> sTimeMap = new HashMap<>();

    /**
     * Returns true, meaning skip, for every non-main thread, and on main only when the
     * slash-separated class name starts with one of the prefixes.
     */
    private static boolean filter(String clsName) {
        String curThreadName = Thread.currentThread().getName();
        if (!TextUtils.equals(curThreadName, "main")) {
            return true;
        }
        boolean filted =
                (clsName.startsWith("androidx/")
                        || clsName.startsWith("android/")
                        || clsName.startsWith("com/facebook/")
                        || clsName.startsWith("com/squareup/")
                        || clsName.startsWith("org/brivirel/log/"));
        return filted;
    }

    public static void printTimeCost(String clsName, String methodName, String desc) {
        if (filter(clsName)) {
            return;
        }
        // For example a/B, run and ()V give "a/B_run_()V". A start registered at 1000 ms and ended
        // here at 1015 ms costs 15, which passes the threshold.
        String invorkKey = clsName + "_" + methodName + "_" + desc;
        // A printTimeCost with no matching start does nothing, and removing the entry means a
        // second call for the same key also does nothing.
        if (sTimeMap.containsKey(invorkKey)) {
            long start = sTimeMap.get(invorkKey);
            long timeCost = System.currentTimeMillis() - start;
            sTimeMap.remove(invorkKey);
            if (timeCost > OVER_TIME_COST) {
                String clsNameKey = clsName.replace("/", ".");
            }
        }
    }

    public static void registerStartTime(String clsName, String methodName, String desc) {
        if (filter(clsName)) {
            return;
        }
        String invorkKey = clsName + "_" + methodName + "_" + desc;
        // A repeated start for the same key before it is printed overwrites the earlier start
        // time.
        sTimeMap.put(invorkKey, System.currentTimeMillis());
    }
}
