/*
 * Content provider that receives the statistics calls made by BaseRemoteReporter, dispatched on
 * the method name. Single events are decoded from msg_type, msg_event_id and msg_params and handed
 * to the HA or NBS report manager. Batches arrive as a parcelled CacheMonitorEvent list and are
 * fed one by one through the cached HA path. When the HA manager has no appContext yet, the work
 * is deferred to StatsExecutor as a task carrying the raw param string.
 */
package com.hihonor.quickengine.statistics;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.hihonor.quickengine.Logger3;
import com.hihonor.quickengine.ReportEventTask;
import com.hihonor.quickengine.ReportImmediatelyTask;
import com.hihonor.quickengine.BaseReportManager;
import com.hihonor.quickengine.StatsExecutor;
import com.hihonor.quickengine.monitor.CacheMonitorEvent;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

@NBSInstrumented
public class ReportProvider extends ContentProvider {
    public static final int DEFAULT_FLAG;
    private static final String TAG = "ReportProvider";

    static {
        DEFAULT_FLAG = 0;
    }

    /**
     * Rejects type -1, the missing-type default from call, and empty params. With an appContext
     * the params go straight to reportCached; without one, a ReportEventTask is queued with the
     * unparsed string.
     */
    public final void reportEvent(int type, String eventId, String paraStr) {
        if (type == -1 || TextUtils.isEmpty(paraStr)) {
            Logger3.error(TAG, "call [Event] failed: type = " + type + " & paraStr = " + paraStr);
            return;
        }
        BaseReportManager haReportManager = ReportManagerFactory.getReportManager(ReportManagerFactory.Type.HA);
        boolean hasContext = haReportManager.appContext != null;
        if (hasContext) {
            haReportManager.reportCached(type, eventId, parseParams(paraStr));
        } else {
            StatsExecutor.submit(new ReportEventTask(this, haReportManager, type, eventId, paraStr), true);
        }
    }

    /**
     * Gson parses the text as a generic Map, so values keep Gson's types (a JSON number becomes a
     * Double), and the JSON text null gives null.
     */
    public static HashMap parseParams(@NonNull String paraStr) {
        Gson gson = new Gson();
        Map map = (Map) gson.fromJson(paraStr, Map.class);
        return map == null ? null : new HashMap(map);
    }

    @Override // android.content.ContentProvider
    public final boolean onCreate() {
        return false;
    }

    @Override // android.content.ContentProvider
    public final Cursor query(@NonNull Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override // android.content.ContentProvider
    public final String getType(@NonNull Uri uri) {
        return null;
    }

    @Override // android.content.ContentProvider
    public final Uri insert(@NonNull Uri uri, ContentValues values) {
        return null;
    }

    @Override // android.content.ContentProvider
    public final int delete(@NonNull Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override // android.content.ContentProvider
    public final int update(@NonNull Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override // android.content.ContentProvider
    public final Bundle call(@NonNull String method, String arg, Bundle extras) {
        NBSRunnableInstrumentation.preRunMethod(this);
        // Without extras nothing is reported, and only the base call result is returned.
        if (extras == null) {
            Logger3.warn(TAG, "extras is null");
            Bundle result = super.call(method, arg, extras);
            NBSRunnableInstrumentation.sufRunMethod(this);
            return result;
        }
        // For methods other than the three single-event ones, type stays -1 and the strings stay
        // null, so the log below shows a null eventId for batches.
        int type = -1;
        String eventId = null;
        String paraStr = null;
        if (method.equals("method_event") || method.equals("method_nbs_report") || method.equals("method_event_immediately")) {
            eventId = extras.getString("msg_event_id");
            // A missing msg_type reads as -1, which reportEvent and the immediate branch both
            // reject.
            type = extras.getInt("msg_type", -1);
            paraStr = extras.getString("msg_params");
        }
        Logger3.info(TAG, "call() | method: " + method + " on Thread: " + Thread.currentThread() + " eventId: " + eventId);
        if (method.equals("method_event")) {
            reportEvent(type, eventId, paraStr);
        } else if (method.equals("method_nbs_report")) {
            // NBS reports are sent directly with parsed params; unlike the HA paths, this one
            // makes no type or empty check.
            ReportManagerFactory.getReportManager(ReportManagerFactory.Type.NBS).report(type, eventId, parseParams(paraStr));
        } else if (method.equals("method_event_immediately")) {
            // Immediate events get the same checks as reportEvent but are reported without the
            // cache; a manager without an appContext defers through ReportImmediatelyTask.
            if (type == -1 || TextUtils.isEmpty(paraStr)) {
                Logger3.error(TAG, "call [Event Immediately] failed: type = " + type + " & paraStr = " + paraStr);
            } else {
                BaseReportManager haReportManager = ReportManagerFactory.getReportManager(ReportManagerFactory.Type.HA);
                if (haReportManager.appContext == null) {
                    StatsExecutor.submit(new ReportImmediatelyTask(this, haReportManager, type, eventId, paraStr), true);
                } else {
                    haReportManager.report(type, eventId, parseParams(paraStr));
                }
            }
        } else if (method.equals("method_event_batch")) {
            // The class loader is set before the list is read so the CacheMonitorEvent parcelables
            // can be recreated.
            extras.setClassLoader(CacheMonitorEvent.class.getClassLoader());
            List parcelableArrayList = extras.getParcelableArrayList("msg_batch_data");
            if (parcelableArrayList != null && !parcelableArrayList.isEmpty()) {
                StringBuilder sb = new StringBuilder();
                sb.append("cacheMonitorEventList size: ");
                sb.append(parcelableArrayList.size());
                Logger3.debug(TAG, sb.toString());
                Iterator it = parcelableArrayList.iterator();
                while (it.hasNext()) {
                    CacheMonitorEvent cacheMonitorEvent = (CacheMonitorEvent) it.next();
                    Map<String, String> haParams = cacheMonitorEvent.getHaParams();
                    // Empty params become an empty string, which reportEvent rejects, so such
                    // events are logged and dropped; the others are re-encoded as JSON and take
                    // reportEvent's cached path.
                    if (haParams.isEmpty()) {
                        paraStr = "";
                    } else {
                        paraStr = new JSONObject(haParams).toString();
                    }
                    String batchEventId = cacheMonitorEvent.getEventId();
                    reportEvent(cacheMonitorEvent.getType(), batchEventId, paraStr);
                }
            } else {
                Logger3.warn(TAG, "batch report but event list is empty");
            }
        }
        // Every method, known or not, ends by returning the base class's call result.
        Bundle result = super.call(method, arg, extras);
        NBSRunnableInstrumentation.sufRunMethod(this);
        return result;
    }
}
