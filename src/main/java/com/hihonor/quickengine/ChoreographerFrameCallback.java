/*
 * Bridges a Choreographer frame callback to coroutines: each frame's timestamp in nanoseconds is
 * passed with the stored continuation to HandlerDispatcherKt.a.
 */
package com.hihonor.quickengine;

import android.view.Choreographer;

import kotlinx.coroutines.android.HandlerDispatcherKt;

public final class ChoreographerFrameCallback implements Choreographer.FrameCallback {
    public final wo continuation;

    public ChoreographerFrameCallback(wo continuation) {
        this.continuation = continuation;
    }

    @Override // android.view.Choreographer.FrameCallback
    public final void doFrame(long frameTimeNanos) {
        HandlerDispatcherKt.a(frameTimeNanos, this.continuation);
    }
}
