/*
 * Keeps one process-wide instance bound to an application context and turns each ParamsRequest
 * into an analytics event named by its function, with its parameters copied into a string map.
 */
package com.hihonor.quickengine;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the logger's own reports (one event with its parameters) to the analytics instance of
 * the logger. Reports made before ReportCore.initialize and without a context are dropped.
 */
public final class ReportManager {
    private static final String TAG = "ReportManager";
    private static final String INSTANCE_ID = "hm_logger";
    private static volatile ReportManager instance;

    private final Context context;

    private ReportManager(Context context) {
        this.context = context;
    }

    public static ReportManager getInstance(Context context) {
        // An instance built without a context is replaced once one is available: getInstance(null)
        // before initialize gives a context-less instance, and a later getInstance(activity) swaps
        // in one holding the application context.
        if (instance == null || (instance.context == null && (context != null || ReportCore.getContext() != null))) {
            synchronized (ReportManager.class) {
                Context ctx = context != null ? context.getApplicationContext() : ReportCore.getContext();
                // Rechecked under the lock because another thread may have built or replaced the
                // instance meanwhile.
                if (instance == null || (instance.context == null && ctx != null)) {
                    instance = new ReportManager(ctx);
                }
            }
        }
        return instance;
    }

    public void report(ParamsRequest request) {
        if (context == null) {
            Log.w(TAG, "not initialized, report dropped: " + request.function);
            return;
        }
        DataCollector collector = InstanceCache.getOrCreate(context, INSTANCE_ID);
        // Without an analytics instance the event is dropped without a log line.
        if (collector.instance == null) {
            return;
        }
        Map<String, String> data = new HashMap<>();
        if (request.params != null) {
            for (Object entry : request.params.entrySet()) {
                Map.Entry<?, ?> e = (Map.Entry<?, ?>) entry;
                // Keys and values become strings, and String.valueOf writes a null one as "null".
                data.put(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
            }
        }
        collector.instance.onEvent(0, request.function, data);
    }
}
