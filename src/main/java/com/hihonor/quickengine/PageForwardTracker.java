/*
 * A process-wide tracker, reached through InstanceHolder.INSTANCE, that follows page-forward
 * events while tracking is enabled in the current feature config. A start event resets the pending
 * count and timestamps and records the start time. A finish event ends forwarding and records the
 * finish time. Each feature invoke raises the total count, and also the pending count while
 * forwarding. Empty or unknown names, or disabled tracking, leave the state unchanged.
 */
package com.hihonor.quickengine;

import android.text.TextUtils;

public final class PageForwardTracker {
    public final Timestamps timestamps = new Timestamps();

    public boolean forwarding = false;

    /**
     * Counts invokes seen while forwarding since the last start. It is reset on each start and
     * kept after a finish.
     */
    public int pendingInvokes = 0;

    public int totalInvokes = 0;

    private PageForwardTracker() {

    }

    public final void onEvent(String eventName) {
        if (!FeatureConfig.current.trackingEnabled || TextUtils.isEmpty(eventName)) {
            return;
        }
        String finishEvent = "event_page_forward_finish";
        String startEvent = "event_page_forward_start";
        String invokeEvent = "event_feature_invoke";
        byte eventIndex = -1;
        // Branches on the hash first and confirms with equals, so a different name with a
        // colliding hash still stays at -1.
        int hashCode = eventName.hashCode();
        if (hashCode != -626808360) {
            if (hashCode != -146445699) {
                if (hashCode == 1899420198 && eventName.equals(invokeEvent)) {
                    eventIndex = 2;
                }
            } else if (eventName.equals(startEvent)) {
                eventIndex = 1;
            }
        } else if (eventName.equals(finishEvent)) {
            eventIndex = 0;
        }
        if (eventIndex == 0) {
            this.forwarding = false;
            timestamps.finishMillis = System.currentTimeMillis();
        } else if (eventIndex != 1) {
            if (eventIndex == 2) {
                if (forwarding) {
                    pendingInvokes++;
                }
                totalInvokes++;
            }
        } else {
            this.forwarding = true;
            this.pendingInvokes = 0;
            // Both times are zeroed before the start is set, so finishMillis reads 0 until a
            // finish event follows.
            timestamps.startMillis = 0L;
            timestamps.finishMillis = 0L;
            timestamps.startMillis = System.currentTimeMillis();
        }
    }

    public static final class Timestamps {
        public long startMillis;

        public long finishMillis;

        private Timestamps() {

        }

    }

    public static final class InstanceHolder {
        /**
         * Created when InstanceHolder is first used, because the JVM initializes nested classes
         * lazily.
         */
        public static final PageForwardTracker INSTANCE = new PageForwardTracker();

        private InstanceHolder() {

        }

    }
}
