/*
 * Wraps an analytics event time and an exception so that a listener set can deliver them later to
 * each AnalyticsListener. The type code fixed at construction picks which of two static collector
 * methods receives them.
 */
package com.hihonor.quickengine;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.ListenerSet;

public final class AnalyticsErrorEvent implements ListenerSet.Event {
    public final int type;
    public final AnalyticsListener.EventTime eventTime;
    public final Exception error;

    public AnalyticsErrorEvent(AnalyticsListener.EventTime eventTime, Exception exc, int i) {
        this.type = i;
        this.eventTime = eventTime;
        this.error = exc;
    }

    @Override
    public final void invoke(Object obj) {
        int i = this.type;
        AnalyticsListener.EventTime eventTime = this.eventTime;
        Exception exc = this.error;
        // Only 0 selects the first handler. Every other value, negatives included, goes to the
        // second.
        switch (i) {
            case 0:
                DefaultAnalyticsCollector.x(eventTime, exc, (AnalyticsListener) obj);
                return;
            default:
                DefaultAnalyticsCollector.Q(eventTime, exc, (AnalyticsListener) obj);
                return;
        }
    }
}
