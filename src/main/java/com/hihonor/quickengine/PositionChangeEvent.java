/*
 * Carries one position discontinuity to analytics listeners. The listener set calls invoke once
 * for each listener. Each listener is told twice: first through the callback that takes only the
 * reason, then through the one that also takes the old and new positions.
 */
package com.hihonor.quickengine;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.ListenerSet;

public final class PositionChangeEvent implements ListenerSet.Event {
    public final AnalyticsListener.EventTime eventTime;
    /**
     * Discontinuity reason code, passed unchanged to both callbacks.
     */
    public final int reason;
    public final Player.PositionInfo oldPosition;
    public final Player.PositionInfo newPosition;

    /**
     * The old and new positions share a type, so swapping them would still compile.
     */
    public PositionChangeEvent(
            AnalyticsListener.EventTime eventTime,
            Player.PositionInfo oldPosition,
            Player.PositionInfo newPosition,
            int reason) {
        this.eventTime = eventTime;
        this.reason = reason;
        this.oldPosition = oldPosition;
        this.newPosition = newPosition;
    }

    @Override
    public final void invoke(Object listenerObject) {
        Player.PositionInfo newPosition = this.newPosition;
        AnalyticsListener listener = (AnalyticsListener) listenerObject;
        // Both overloads are called, so a listener that implements only one of them still sees the
        // event; the shorter one always runs first.
        listener.onPositionDiscontinuity(this.eventTime, this.reason);
        listener.onPositionDiscontinuity(this.eventTime, this.oldPosition, newPosition, this.reason);
    }
}
