/*
 * Works like the error event but carries no exception. It holds an event time and a type code, and
 * when the listener set invokes it, it passes the time and the listener to one of two static
 * collector methods.
 */
package com.hihonor.quickengine;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.ListenerSet;

public final class AnalyticsEventInvoker2 implements ListenerSet.Event {
    public final int type;
    public final AnalyticsListener.EventTime eventTime;

    public AnalyticsEventInvoker2(AnalyticsListener.EventTime eventTime, int i) {
        this.type = i;
        this.eventTime = eventTime;
    }

    @Override
    public final void invoke(Object obj) {
        int i = this.type;
        AnalyticsListener.EventTime eventTime = this.eventTime;
        // Code 0 picks the first method and any other code picks the second.
        switch (i) {
            case 0:
                DefaultAnalyticsCollector.G(eventTime, (AnalyticsListener) obj);
                return;
            default:
                DefaultAnalyticsCollector.H(eventTime, (AnalyticsListener) obj);
                return;
        }
    }
}
