/*
 * Samples this process's total PSS in megabytes and sends it to the analyzer pipeline. A loop call
 * does nothing while the app is not visible. Otherwise it posts a report to the UI thread, where
 * getMemory reads the figure and the pipeline accepts it. dispatchMemory triggers the same report
 * directly.
 */
package com.hihonor.quickengine;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Debug;

public final class MemoryMonitor extends org.brivirel.analyzer.monitors.abs.AbsAnalyzerMonitor<Float> {
    public static final String NAME = "mem";

    /**
     * Fixed per instance: from Android Q on, Debug.getMemoryInfo reads this process directly, and
     * earlier versions go through ActivityManager.
     */
    private boolean isAndroidQ = android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    private ActivityManager mActivityManager;

    public MemoryMonitor() {
        super(NAME, false);
    }

    public static void dispatchMemory(MemoryMonitor monitor, AnalyzerMonitor.Pipeline<Float> pipeline) {
        monitor.reportMemory(pipeline);
    }

    @Override
    public void loop() {
        if (!isAppVisible()) {
            return;
        }
        AnalyzerMonitor.Pipeline<Float> pipeline = getPipeline();
        if (pipeline != null) {
            // The lambda uses the pipeline read here, so a later change to the monitor's pipeline
            // does not affect this report.
            runOnUiThread(() -> reportMemory(pipeline));
        }
    }

    private float getMemory() {
        Debug.MemoryInfo memoryInfo = null;
        if (isAndroidQ) {
            memoryInfo = new Debug.MemoryInfo();
            Debug.getMemoryInfo(memoryInfo);
        } else {
            Context ctx = getContext();
            // The ActivityManager is looked up once and reused by later samples.
            if (mActivityManager == null) {
                mActivityManager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
            }
            Debug.MemoryInfo[] myMemInfo =
                mActivityManager.getProcessMemoryInfo(new int[]{android.os.Process.myPid()});
            if (myMemInfo != null && myMemInfo.length > 0) {
                memoryInfo = myMemInfo[0];
            }
        }
        if (memoryInfo != null) {
            // getTotalPss is in kilobytes, so dividing by 1024f gives megabytes; for example,
            // 204800 kB becomes 200.0.
            return memoryInfo.getTotalPss() / 1024f;
        }
        // Reports 0 when no memory info is returned for this pid.
        return 0f;
    }

    private void reportMemory(AnalyzerMonitor.Pipeline<Float> pipeline) {
        float value = getMemory();
        pipeline.accept(value);
    }

}
