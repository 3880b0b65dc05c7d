/*
 * Sends statistics events to the content provider at a fixed URI through ContentResolver.call.
 * Non-immediate events whose params carry origin=QuickCard are instead collected in the
 * MonitorEventCache. They go out as one parcelled batch on StatsExecutor once 20 are cached, or
 * once over 60 s have passed since the last batch. Provider failures thrown as RuntimeException
 * are logged, not passed to the caller.
 */
package com.hihonor.quickengine.statistics;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import com.hihonor.quickengine.Logger3;
import com.hihonor.quickengine.MonitorEventCache;
import com.hihonor.quickengine.StatsExecutor;
import com.hihonor.quickengine.monitor.CacheMonitorEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public abstract class BaseRemoteReporter {

    /**
     * Checked exception that carries a null context or a failed provider call from
     * batchHaReportRemote up to runBatchReport.
     */
    public static class BatchReportException extends Exception {
        public BatchReportException(String msg) {
            super(msg);
        }
    }

    public abstract String tag();

    /**
     * The whole list goes in one Bundle under msg_batch_data with method name method_event_batch,
     * and ReportProvider.call unpacks it event by event.
     */
    private void batchHaReportRemote(Context context, ArrayList<CacheMonitorEvent> cacheMonitorEventList) throws BatchReportException {
        if (context == null) {
            Logger3.debug(tag(), "haReportRemote() failed: context is null!!!");
            throw new BatchReportException("context is null");
        }
        ContentResolver resolver = context.getContentResolver();
        try {
            Bundle bundle = new Bundle();
            bundle.setClassLoader(CacheMonitorEvent.class.getClassLoader());
            bundle.putParcelableArrayList("msg_batch_data", cacheMonitorEventList);
            resolver.call(Uri.parse("content://com.hihonor.quickengine.statistics.report"), "method_event_batch", "", bundle);
        } catch (RuntimeException e) {
            Logger3.error(tag(), context.getPackageName() + " call batchHaReportRemote() failed: \n" + e);
            throw new BatchReportException(e.getMessage());
        }
    }

    /**
     * Synchronized on this reporter, so the add, size checks, copy and clear of the cache run as
     * one step for callers of this instance.
     */
    private synchronized void checkAndBatchReportIfNeeded(final Context context, int type, String eventId, Map<String, String> params, boolean immediately) {
        final MonitorEventCache cacheMonitorManager = MonitorEventCache.getInstance();
        boolean shouldBatchReport = false;
        // An immediate card event was already sent singly by haReportRemote, so it is not cached,
        // but it still lets the checks below flush what is pending.
        if (!immediately) {
            CacheMonitorEvent cacheMonitorEvent = new CacheMonitorEvent(type, eventId, params);
            cacheMonitorManager.events.add(cacheMonitorEvent);
            Logger3.debug("CacheMonitorManager", "addToCache end, current size: " + cacheMonitorManager.events.size());
            Logger3.debug(tag(), "add monitor event to cache, eventId: " + eventId + ", cache size: " + cacheMonitorManager.events.size());
        }
        // Flush rule: 20 or more cached events, or a non-empty cache whose last batch is over
        // 60000 ms old by elapsedRealtime. For example, 5 events with the last batch 61 s ago are
        // flushed, while 5 events only 30 s after it wait.
        if (cacheMonitorManager.events.size() >= 20) {
            Logger3.debug("CacheMonitorManager", "cacheMonitorEventList over CACHE_MAX_LENGTH");
            shouldBatchReport = true;
        } else if (!cacheMonitorManager.events.isEmpty() && SystemClock.elapsedRealtime() - cacheMonitorManager.lastBatchReportTime > 60000) {
            Logger3.debug("CacheMonitorManager", "lastBatchReportTime over CACHE_MAX_DURATION");
            shouldBatchReport = true;
        }
        if (shouldBatchReport) {
            Logger3.debug("CacheMonitorManager", "isCacheMonitorEventOverLimit true, currentSize: " + cacheMonitorManager.events.size());
            // The events are copied before the cache is cleared and the timestamp reset, so new
            // events start a fresh window while the copy is sent.
            final List<CacheMonitorEvent> currentCache = cacheMonitorManager.copyEvents();
            Logger3.debug("CacheMonitorManager", "clearCache start, current size: " + cacheMonitorManager.events.size());
            cacheMonitorManager.events.clear();
            cacheMonitorManager.lastBatchReportTime = SystemClock.elapsedRealtime();
            // An empty copy submits nothing, although the cache and timestamp are already reset; a
            // failed batch is only logged by runBatchReport, and its events are not put back.
            if (currentCache == null || currentCache.isEmpty()) {
                return;
            }
            StatsExecutor.submit(() -> runBatchReport(currentCache, context, cacheMonitorManager), false);
        }
    }

    /**
     * Sends a single event; immediately selects method_event_immediately over method_event, which
     * the provider reports without its cache. A null context only logs and returns.
     */
    public void doHaReportRemote(Context context, int type, String eventId, Map<String, String> haParams, boolean immediately) {
        if (context == null) {
            Logger3.debug(tag(), "haReportRemote() failed: context is null!!!");
            return;
        }
        synchronized (context) {
            ContentResolver resolver = context.getContentResolver();
            Bundle bundle = new Bundle();
            bundle.putInt("msg_type", type);
            bundle.putString("msg_event_id", eventId);
            bundle.putString("msg_params", new JSONObject(haParams).toString());
            try {
                if (!immediately) {
                    resolver.call(Uri.parse("content://com.hihonor.quickengine.statistics.report"), "method_event", "", bundle);
                } else {
                    resolver.call(Uri.parse("content://com.hihonor.quickengine.statistics.report"), "method_event_immediately", "", bundle);
                }
            } catch (RuntimeException e) {
                Logger3.error(tag(), context.getPackageName() + " call haReportRemote() failed: \n" + e);
            }
        }
    }

    private boolean isCardEvent(Map<String, String> params) {
        return params.containsKey("origin") && TextUtils.equals(params.get("origin"), "QuickCard");
    }

    private void runBatchReport(List<CacheMonitorEvent> currentCache, Context context, MonitorEventCache cacheMonitorManager) {
        try {
            Logger3.debug(tag(), "Thread name is:" + Thread.currentThread().getName() + " batchHaReportRemote, cache size: " + currentCache.size());
            batchHaReportRemote(context, new ArrayList(currentCache));
        } catch (BatchReportException e) {
            // The logged size is that of the live cache, already cleared for this batch, not the
            // size of the failed batch.
            Logger3.warn(tag(), "batchHaReportRemote failed, e: " + e.getMessage() + ", cache size: " + cacheMonitorManager.events.size());
        }
    }

    /**
     * Immediate card events go out at once and then only trigger the flush check; non-immediate
     * card events wait in the cache. Every other event goes straight to doHaReportRemote.
     */
    public void haReportRemote(Context context, int type, String eventId, Map<String, String> params, boolean immediately) {
        if (isCardEvent(params)) {
            if (immediately) {
                doHaReportRemote(context, type, eventId, params, true);
            }
            checkAndBatchReportIfNeeded(context, type, eventId, params, immediately);
            return;
        }
        doHaReportRemote(context, type, eventId, params, immediately);
    }

    /**
     * Uses the same single-call path as doHaReportRemote with method_nbs_report, with no caching
     * and no immediate variant.
     */
    public void nbsReportRemote(Context context, int type, String eventId, Map<String, String> params) {
        if (context == null) {
            Logger3.debug(tag(), "nbsReportRemote() failed: context is null!!!");
            return;
        }
        synchronized (context) {
            ContentResolver resolver = context.getContentResolver();
            Bundle bundle = new Bundle();
            bundle.putInt("msg_type", type);
            bundle.putString("msg_event_id", eventId);
            bundle.putString("msg_params", new JSONObject(params).toString());
            try {
                resolver.call(Uri.parse("content://com.hihonor.quickengine.statistics.report"), "method_nbs_report", "", bundle);
            } catch (RuntimeException e) {
                Logger3.error(tag(), context.getPackageName() + " call nbsReportRemote() failed: \n" + e);
            }
        }
    }
}
