/*
 * Sends an event's stored statistics from days before today, then passes those rows back to the
 * DAO through saveStats. It does nothing unless the reporter has an analytics instance. All of its
 * work runs while holding the reporter's monitor.
 */
package com.hihonor.hm.common.report;

import android.util.Log;

import com.hihonor.hm.common.report.db.entity.StatInfo;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 查询数据库，转化为事件发送
 */
@NBSInstrumented
public final class QueryAndSubmitTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    final StatReporter reporter;
    final String eventId;

    public QueryAndSubmitTask(StatReporter statReporter, String eventId) {
        this.reporter = statReporter;
        this.eventId = eventId;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        synchronized (reporter) {
            if (reporter.analyticsInstance != null) {
                try {
                    // The fixed pattern and English locale match the date strings that
                    // updateToDatabase stores. Today's rows are excluded because later flushes
                    // today may still merge into them.
                    String today = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date());
                    List<StatInfo> stats = reporter.statDao.getStatsExcludingDate(today, eventId);
                    if (stats != null && !stats.isEmpty()) {
                        reporter.sendEvents(StatReporter.toReportEvents(eventId, stats));
                        reporter.statDao.saveStats(stats);
                    }
                } catch (Exception e) {
                    // If sending fails, saveStats is skipped and the rows stay as they were.
                    Log.w("StatReporter", "[queryAndSubmit] " + e.getMessage());
                }
            }
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
