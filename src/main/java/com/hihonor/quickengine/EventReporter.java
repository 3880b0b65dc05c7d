package com.hihonor.quickengine;

import android.util.Log;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends engine events: mini game events by name, and app events through the statistics reporter
 * set at start (reporter stays null where no statistics service runs). executor runs event work
 * off the caller's thread.
 */
public final class EventReporter {
    /** Receives the app events of a package. */
    public interface Reporter {
        void report(String packageName, String category, String key, Map<String, String> params);
    }

    public volatile Reporter reporter;
    public final ExecutorService executor = Executors.newSingleThreadExecutor(
            new ExecutorHolder.WorkerThreadFactory("engine-events"));

    private EventReporter() {
    }

    /** Records a mini game event with its values. */
    public static void report(String eventName, Map<String, ?> params) {
        Log.i("EventReporter", eventName + ": " + params);
    }

    public static final class Holder {
        public static final EventReporter INSTANCE = new EventReporter();

        private Holder() {
        }
    }
}
