/*
 * Pairs a Future of Event with the SystemClock.elapsedRealtime reading taken at construction, for
 * measuring how long it has been pending.
 */
package com.hihonor.quickengine;

import android.os.SystemClock;

import java.util.concurrent.Future;

public final class TimedFuture {

    public final Future<Event> future;
    public final long startTime;

    public TimedFuture(Future<Event> future) {
        this.future = future;
        this.startTime = SystemClock.elapsedRealtime();
    }
}
