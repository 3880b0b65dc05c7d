/*
 * Holds an event time, a window index and an event type, so that a listener set can later call one
 * of two static DefaultAnalyticsCollector handlers on each AnalyticsListener it holds.
 */
package com.hihonor.quickengine;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.ListenerSet;

public final class AnalyticsEventInvoker implements ListenerSet.Event {
    public final int eventType;
    public final AnalyticsListener.EventTime eventTime;
    public final int windowIndex;

    public AnalyticsEventInvoker(AnalyticsListener.EventTime eventTime, int windowIndex, int eventType) {
        this.eventType = eventType;
        this.eventTime = eventTime;
        this.windowIndex = windowIndex;
    }

    @Override
    public final void invoke(Object obj) {
        // Type 0 routes to Y, and any other value routes to f0, not just 1. In both cases the
        // listener is cast to AnalyticsListener.
        switch (this.eventType) {
            case 0:
                DefaultAnalyticsCollector.Y(this.eventTime, this.windowIndex, (AnalyticsListener) obj);
                return;
            default:
                DefaultAnalyticsCollector.f0(this.eventTime, this.windowIndex, (AnalyticsListener) obj);
                return;
        }
    }
}
