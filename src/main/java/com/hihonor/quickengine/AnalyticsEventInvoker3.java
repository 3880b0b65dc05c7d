/*
 * Carries an event time, an id and a boolean so that ListenerSet can deliver one event to each
 * AnalyticsListener. invoke casts each listener and forwards all three values to
 * DefaultAnalyticsCollector.n when the id is 0, or to DefaultAnalyticsCollector.c for any other
 * id, negatives included.
 */
package com.hihonor.quickengine;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.ListenerSet;

public final class AnalyticsEventInvoker3 implements ListenerSet.Event {
    public final int eventId;
    public final boolean flag;
    public final AnalyticsListener.EventTime eventTime;

    public AnalyticsEventInvoker3(AnalyticsListener.EventTime eventTime, int eventId, boolean flag) {
        this.eventId = eventId;
        this.eventTime = eventTime;
        this.flag = flag;
    }

    @Override
    public final void invoke(Object obj) {
        int id = this.eventId;
        AnalyticsListener.EventTime time = this.eventTime;
        boolean value = this.flag;
        // The cast throws ClassCastException if the set passes anything other than an
        // AnalyticsListener.
        AnalyticsListener analyticsListener = (AnalyticsListener) obj;
        if (id == 0) {
            DefaultAnalyticsCollector.n(time, value, analyticsListener);
        } else {
            DefaultAnalyticsCollector.c(time, value, analyticsListener);
        }
    }
}
