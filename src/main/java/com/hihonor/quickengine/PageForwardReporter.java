/*
 * Reports how long the last page change took, through the analyzer pipeline named "pageForward".
 * reportPageDuration takes the start and finish times from the PageForwardTracker singleton and
 * posts the result on the main thread. Start and stop need no work.
 */
package com.hihonor.quickengine;

import android.os.Handler;
import android.text.TextUtils;

public final class PageForwardReporter extends org.brivirel.analyzer.monitors.abs.AbsAnalyzerMonitor<String> {

    public final Handler mainHandler = ThreadHolder.getMainHandler();

    public PageForwardReporter() {
        super("pageForward");
    }

    // 上报页面跳转耗时
    public final void reportPageDuration() {
        AnalyzerMonitor.Pipeline<String> reporter = getPipeline();
        // With no pipeline or no tracker, nothing is reported.
        if (reporter == null) {
            return;
        }
        PageForwardTracker pageForwardTracker = PageForwardTracker.InstanceHolder.INSTANCE;
        if (pageForwardTracker == null) {
            return;
        }
        PageForwardTracker.Timestamps timestamps = pageForwardTracker.timestamps;
        String pageDuration = null;
        if (timestamps != null) {
            long duration = timestamps.finishMillis - timestamps.startMillis;
            // Only durations strictly between 0 and 5000 ms are sent. A start of 1000 and a finish
            // of 1800 post "800"; an unset or reversed pair posts nothing.
            if (duration > 0 && duration < 5000) {
                pageDuration = String.valueOf(duration);
            }
        }
        if (!TextUtils.isEmpty(pageDuration)) {
            mainHandler.post(new DispatchRunnable5(11, reporter, pageDuration));
        }
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
    }
}
