package org.brivirel.honorcard.render.jsruntime;

import android.util.Log;

import com.hihonor.quickengine.ProfilerEnabledCheck;
import com.hihonor.quickengine.ProfilerRecordListener;
import com.hihonor.quickengine.ProfilerTimeEndListener;
import com.hihonor.quickengine.TaskExecutor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.brivirel.honorcard.render.jsruntime.ipc.JsServiceProxy;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The profiler that a card's script reaches as "profiler": records, time/timeEnd spans and saved
 * data, kept as JSON lines while profiling is allowed.
 */
public final class Profiler {
    private static final String TAG = "Profiler";
    private static final int MAX_RECORDS = 1000;

    /**
     * Whether the script's profiler calls are kept; off unless profiling is switched on.
     */
    public static volatile boolean allowProfiler = false;

    private static final ExecutorService SERIAL = Executors.newSingleThreadExecutor();

    /**
     * Runs the profiler's writes one after another, off the JS thread.
     */
    public static final TaskExecutor executor = SERIAL::execute;

    private static final List<String> records = new ArrayList<>();

    private Profiler() {
    }

    /**
     * The record's arguments joined by spaces; empty for none.
     */
    public static String formatRecord(List<?> args) {
        StringBuilder sb = new StringBuilder();
        if (args != null) {
            for (Object arg : args) {
                if (sb.length() > 0) {
                    sb.append(' ');
                }
                sb.append(arg);
            }
        }
        return sb.toString();
    }

    /**
     * The label of a time or timeEnd call: its first argument, "default" without one.
     */
    public static String buildLabel(List<?> args) {
        return args == null || args.isEmpty() || args.get(0) == null ? "default" : String.valueOf(args.get(0));
    }

    /**
     * One profiler line: {"type", "name", "app", "time"}.
     */
    public static String create(String type, String name, String appName) {
        JSONObject json = new JSONObject();
        try {
            json.put("type", type);
            json.put("name", name);
            json.put("app", appName);
            json.put("time", System.currentTimeMillis());
        } catch (JSONException e) {
            Log.e(TAG, "create: " + e.getMessage());
        }
        return json.toString();
    }

    /**
     * Keeps a line, dropping the oldest past MAX_RECORDS.
     */
    public static void report(String line) {
        synchronized (records) {
            if (records.size() >= MAX_RECORDS) {
                records.remove(0);
            }
            records.add(line);
        }
    }

    public static void recordEvent(String event) {
        if (allowProfiler) {
            report(create("event", event, null));
        }
    }

    /**
     * The lines kept so far, oldest first.
     */
    public static List<String> getRecords() {
        synchronized (records) {
            return new ArrayList<>(records);
        }
    }

    /**
     * The profiler object of one card's JS runtime.
     */
    public static final class ProfilerModule {
        public final String cardId;
        public final Map<String, Long> timeStarts = new ConcurrentHashMap<>();
        public final ProfilerEnabledCheck enabledCheck = new ProfilerEnabledCheck();
        public final JsServiceProxy.VoidCallback recordCallback = new ProfilerRecordListener(this);
        public final JsServiceProxy.VoidCallback timeEndCallback = new ProfilerTimeEndListener(this);

        /**
         * Notes the start of a span; the start time is taken before queueing.
         */
        public final JsServiceProxy.VoidCallback timeCallback = list -> {
            if (!allowProfiler) {
                Log.v(TAG, "time: not allow profiler");
                return;
            }
            long start = System.nanoTime();
            String label = buildLabel(list);
            executor.execute(() -> timeStarts.put(label, start));
        };

        /**
         * Keeps the data that the script hands over as a "data" line.
         */
        public final JsServiceProxy.VoidCallback saveDataCallback;

        public ProfilerModule(String cardId) {
            this.cardId = cardId;
            this.saveDataCallback = list -> {
                if (!allowProfiler) {
                    Log.v(TAG, "saveProfilerData: not allow profiler");
                    return;
                }
                String data = formatRecord(list);
                executor.execute(() -> report(create("data", data, cardId)));
            };
        }

        /**
         * Ends the span of a label: a "time" line with the span in milliseconds; a label that was
         * never started is ignored.
         */
        public void timeEnd(String label, long endNanos) {
            Long start = timeStarts.remove(label);
            if (start == null) {
                Log.w(TAG, "timeEnd: no time for " + label);
                return;
            }
            report(create("time", label + " " + (endNanos - start) / 1_000_000L + "ms", cardId));
        }
    }
}
