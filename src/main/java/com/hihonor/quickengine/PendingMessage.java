package com.hihonor.quickengine;

import android.os.Handler;

/**
 * A request that waits for its remote service to be bound: the message code, the handler that
 * takes a failed send, and the task that sends it once a messenger exists.
 */
public final class PendingMessage {
    public final int what;
    public final Handler handler;
    public final Runnable runnable;

    public PendingMessage(int what, Handler handler, Runnable runnable) {
        this.what = what;
        this.handler = handler;
        this.runnable = runnable;
    }
}
