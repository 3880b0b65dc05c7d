/*
 * Analyzer monitor that reports the PageForwardTracker singleton's totalInvokes counter as a
 * per-poll delta. onStart zeroes the counter, and each loop reads it and resets it. Results reach
 * the pipeline through runnables posted on the main handler. sendValue sends a count as its
 * decimal string, and sendDefaultValue sends the "-" placeholder.
 */
package com.hihonor.quickengine;

import android.os.Handler;

public final class FeatureInvokeMonitor extends org.brivirel.analyzer.monitors.abs.AbsAnalyzerMonitor<String> {
    public static final String DEFAULT = "-";
    public static final String NAME = "featureInvoke";
    private Handler mMainHandler = ThreadUtils.getMainHandler();

    public FeatureInvokeMonitor() {
        super(NAME, false);
    }

    public static void sendDefaultValue(AnalyzerMonitor.Pipeline<String> pipeline) {
        sendDefaultValueInternal(pipeline);
    }

    public static void sendValue(AnalyzerMonitor.Pipeline<String> pipeline, int value) {
        sendValueInternal(pipeline, value);
    }

    private static void sendValueInternal(AnalyzerMonitor.Pipeline<String> pipeline, int value) {
        pipeline.accept(String.valueOf(value));
    }

    private static void sendDefaultValueInternal(AnalyzerMonitor.Pipeline<String> pipeline) {
        pipeline.accept("-");
    }

    @Override
    public void loop() {
        AnalyzerMonitor.Pipeline<String> pipeline = getPipeline();
        if (pipeline != null) {
            // Get the singleton instance of PageForwardTracker
            PageForwardTracker pageForwardTracker = PageForwardTracker.InstanceHolder.INSTANCE;
            if (pageForwardTracker != null) {
                // if present, retrieve the value and clear it
                int invokes = pageForwardTracker.totalInvokes;
                // Zeroing right after the read means each report covers only invokes since the
                // previous loop. For example, 5 invokes are sent once, and the next poll starts
                // from 0.
                pageForwardTracker.totalInvokes = 0;
                // Negative counts are dropped without a report.
                if (invokes >= 0) {
                    this.mMainHandler.post(new ViewBottomPadding(invokes, 1, pipeline));
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Get the singleton instance of PageForwardTracker and clear totalInvokes to 0
        PageForwardTracker pageForwardTracker = PageForwardTracker.InstanceHolder.INSTANCE;
        pageForwardTracker.totalInvokes = 0;
    }

    @Override
    public void onStop() {
        super.onStop();
        // With no pipeline, nothing is posted on stop.
        AnalyzerMonitor.Pipeline<String> pipeline = getPipeline();
        if (pipeline != null) {
            this.mMainHandler.post(new DispatchRunnable7(pipeline, 7));
        }
    }
}
