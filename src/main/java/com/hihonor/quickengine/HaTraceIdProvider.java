/*
 * Hands out one trace ID per day, stored in the private "ha-tracing" preferences with the time it
 * was written and the time it is due to be replaced. getHaTraceId first checks the stored values
 * without locking. If the ID is missing or its regeneration time has passed, it re-reads them
 * under the instance lock and makes a random UUID only if they are still stale. The single
 * instance lives in Holder.
 */
package com.hihonor.quickengine;

import android.content.Context;
import android.content.SharedPreferences;

import org.brivirel.runtime.Runtime;

import java.time.ZonedDateTime;
import java.util.UUID;

public final class HaTraceIdProvider {

    private static final long DAY_IN_MS = 86400000L;

    /**
     * Opened when the singleton is built, so Runtime must already hold a context by the first
     * access to Holder.
     */
    public final SharedPreferences mPrefs = Runtime.getInstance().getContext()
            .getSharedPreferences("ha-tracing", Context.MODE_PRIVATE);

    private HaTraceIdProvider() {
    }

    public static final class Holder {
        /**
         * The JVM initialises Holder on first access, so the instance is built lazily and once.
         */
        public static final HaTraceIdProvider INSTANCE = new HaTraceIdProvider();

        private Holder() {
        }
    }

    public final String getHaTraceId() {
        String traceId = mPrefs.getString("ha-daily-trace-id", null);
        boolean isNewTraceId;
        long nowTimestamp = System.currentTimeMillis();
        long generationTimestamp = mPrefs.getLong("generation-time-stamp", 0);
        long regenerationTimestamp = mPrefs.getLong("regeneration-time-stamp", 0);
        // 已有 traceId 且未到重新生成时间时复用
        if (traceId != null
                && nowTimestamp < regenerationTimestamp
                && generationTimestamp - nowTimestamp < DAY_IN_MS) {
            // Fast path: nothing is written and the stored timestamps stay as they are.
            isNewTraceId = false;
        } else {
            // Rechecking under the lock lets a thread that waited here reuse an ID another thread
            // has just committed instead of making a second one.
            synchronized (this) {
                nowTimestamp = System.currentTimeMillis();
                String storedTraceId = mPrefs.getString("ha-daily-trace-id", null);
                isNewTraceId = !(storedTraceId != null
                        && nowTimestamp < mPrefs.getLong("regeneration-time-stamp", 0)
                        && mPrefs.getLong("generation-time-stamp", 0) - nowTimestamp < DAY_IN_MS);
                traceId = isNewTraceId ? UUID.randomUUID().toString() : storedTraceId;
                long newGenerationTimeStamp = System.currentTimeMillis();
                long oldGenerationTimestamp = mPrefs.getLong("generation-time-stamp", 0);
                long oldRegenerationTimestamp = mPrefs.getLong("regeneration-time-stamp", 0);
                long newRegenerationTimeStamp;
                // A stored generation time of 0 means nothing was written yet. In that case, or if
                // the clock is not past the last write, the next regeneration is set to the end of
                // the current local day.
                if (oldGenerationTimestamp != 0 && newGenerationTimeStamp > oldGenerationTimestamp) {
                    // Keeps the same time of day as the last regeneration point R: at now = R + 25
                    // h, 25 h % 24 h = 1 h, and 24 h − 1 h = 23 h, so the result is now + 23 h = R
                    // + 48 h.
                    newRegenerationTimeStamp =
                            newGenerationTimeStamp
                                    + (DAY_IN_MS
                                    - (newGenerationTimeStamp - oldRegenerationTimestamp)
                                    % DAY_IN_MS);
                } else {
                    ZonedDateTime now = ZonedDateTime.now();
                    // Whole seconds left until 23:59:59 local time, in ms. At 22:30:15 it is 1000
                    // × (44 + 60 × (29 + 60 × 1)) = 5,384,000.
                    long nowMs = 1000L * (59 - now.getSecond()
                            + 60 * (59 - now.getMinute() + 60 * (23 - now.getHour())));
                    Logger.I("StatisticsSpManager", "regeneration remaining millis: " + nowMs);
                    newRegenerationTimeStamp = newGenerationTimeStamp + nowMs;
                }
                SharedPreferences.Editor editor = mPrefs.edit();
                editor.putLong("generation-time-stamp", newGenerationTimeStamp);
                editor.putLong("regeneration-time-stamp", newRegenerationTimeStamp);
                editor.putString("ha-daily-trace-id", traceId);
                // Only a new ID is committed. For a reused ID the editor is dropped, so the stored
                // timestamps keep their old values.
                if (isNewTraceId) {
                    editor.commit();
                }
            }
        }
        Logger.I("StatisticsSpManager", "getHaTraceId() | traceId: " + traceId +
                "| isNew: " + isNewTraceId + " | MainProcess: " +
                IdGenerator.isMainProcess());

        return traceId;
    }
}
