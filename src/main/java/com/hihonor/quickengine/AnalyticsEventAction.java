/*
 * Bundles an integer selector with two stored arguments so that one class can act as several
 * callbacks. As a ListenerSet event it forwards to one of two static DefaultAnalyticsCollector
 * methods with the listener it is given. Through a_5 it forwards to one of two static analytics
 * helpers. The selector must match the argument types its branch casts to, or a ClassCastException
 * follows.
 */
package com.hihonor.quickengine;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.util.ListenerSet;

public final class AnalyticsEventAction implements ListenerSet.Event, com.hihonor.hianalytics.hnha.t3 {
    public final int type;
    public final Object first;
    public final Object second;

    public AnalyticsEventAction(int i, Object obj, Object obj2) {
        this.type = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object a_5() {
        // Only type 2 takes the first branch; every other value, including 0, falls to the default
        // and casts first and second for it.
        switch (this.type) {
            case 2:
                return com.hihonor.hianalytics.hnha.a0.w((com.hihonor.hianalytics.hnha.a0) this.first,
                        (com.hihonor.hianalytics.hnha.k0) this.second);
            default:
                return com.hihonor.hianalytics.hnha.c0.i((com.hihonor.hianalytics.hnha.c0) this.first, (String) this.second);
        }
    }

    @Override
    public final void invoke(Object obj) {
        // Only type 0 expects a String in second; any other type, including 2, expects
        // DecoderCounters there.
        switch (this.type) {
            case 0:
                DefaultAnalyticsCollector.T((AnalyticsListener.EventTime) this.first, (String) this.second, (AnalyticsListener) obj);
                return;
            default:
                DefaultAnalyticsCollector.l((AnalyticsListener.EventTime) this.first, (DecoderCounters) this.second, (AnalyticsListener) obj);
                return;
        }
    }
}
