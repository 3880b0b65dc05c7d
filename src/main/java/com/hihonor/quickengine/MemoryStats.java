/*
 * Samples this process's memory about once a second on a shared background handler and keeps
 * running averages and a maximum in static fields. scheduleMonitor queues the single
 * MemoryMonitorTask instance; each run reads Debug.MemoryInfo for the current pid, folds it into
 * the statistics, and re-queues itself while monitoring is true. A run that finds monitoring false
 * does not reschedule, which ends the chain. The timestamps and platform strings are computed
 * once, at class load.
 */
package com.hihonor.quickengine;

import android.os.Debug;
import android.os.Process;

import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.tencent.qqmini.sdk.core.manager.ThreadManager;
import com.tencent.qqmini.sdk.utils.QUAUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class MemoryStats {
    public static String appIdKey = "appid";
    public static String cachedAppId = null;
    public static final String platformQua = QUAUtil.getPlatformQUA();
    public static final String platformName = "android";
    public static String startTimeText = formatNow();
    public static String lastTimeText = formatNow();
    public static long minTotalPss = 0;
    public static long maxTotalPss = 0;
    public static long avgTotalPss = 0;
    public static long maxOtherPss = 0;
    public static long minJavaPss = 0;
    public static long maxJavaPss = 0;
    public static long avgJavaPss = 0;
    public static long avgNativePss = 0;
    public static long avgOtherPss = 0;
    public static final MemoryMonitorTask memoryMonitorTask = new MemoryMonitorTask();
    public static long lastSampleTime = 0;
    public static long sampleIntervalMs = 0;
    public static boolean sampling = false;
    /**
     * Read on the handler thread in every run; volatile makes writes from other threads visible
     * there.
     */
    public static volatile boolean monitoring = false;

    private static final class MemoryMonitorTask implements Runnable {
        public transient NBSRunnableInspect nbsHandler;

        private MemoryMonitorTask() {
            this.nbsHandler = new NBSRunnableInspect();
        }

        @Override
        public void run() {
            NBSRunnableInstrumentation.preRunMethod(this);
            Debug.MemoryInfo memoryInfo = MemoryInfoProvider.getMemoryInfo(Process.myPid());
            if (memoryInfo != null) {
                // Debug.MemoryInfo reports PSS in kilobytes, so dividing by 1024 stores whole
                // megabytes, truncated.
                long totalPss = memoryInfo.getTotalPss() / 1024;
                // A halving running average seeded with the first sample: samples of 120 and
                // 120 give 120, then 120.
                MemoryStats.avgTotalPss = MemoryStats.avgTotalPss != 0 ? (MemoryStats.avgTotalPss + totalPss) / 2 : totalPss;
                // maxTotalPss starts at 0, so the first positive sample becomes the maximum.
                if (totalPss > MemoryStats.maxTotalPss) {
                    MemoryStats.maxTotalPss = totalPss;
                }
                long nativePss = memoryInfo.nativePss / 1024;
                long otherPss = memoryInfo.otherPss / 1024;
                // Same halving rule for native and other PSS: 100 then 200 gives 150, then 300
                // gives 225; a stored 0 counts as no sample yet and is replaced outright.
                MemoryStats.avgNativePss = MemoryStats.avgNativePss != 0 ? (MemoryStats.avgNativePss + nativePss) / 2 : nativePss;
                MemoryStats.avgOtherPss = MemoryStats.avgOtherPss != 0 ? (MemoryStats.avgOtherPss + otherPss) / 2 : otherPss;
            }
            if (MemoryStats.monitoring) {
                MemoryStats.scheduleMonitor();
            }
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    }

    public static String formatNow() {
        // A new formatter per call, as SimpleDateFormat instances are not thread-safe; the
        // device's default locale is used.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
    }

    public static void scheduleMonitor() {
        synchronized (MemoryStats.class) {
            // Removing any pending post first leaves at most one queued run, so repeated calls
            // restart the 1000 ms delay instead of stacking runs.
            ThreadManager.getSubThreadHandler().removeCallbacks(memoryMonitorTask);
            ThreadManager.getSubThreadHandler().postDelayed(memoryMonitorTask, 1000);
        }
    }
}
