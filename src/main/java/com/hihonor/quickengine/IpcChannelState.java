/*
 * Mutable state of one IPC channel: the handler messages go through, the opposite platform id kept
 * as its name, a pending count that starts at 0, and a closed flag that starts false.
 */
package com.hihonor.quickengine;

import android.os.Handler;

import org.brivirel.honorcard.render.jsruntime.ipc.V8Thread;

public final class IpcChannelState {
    public IpcChannelState(V8Thread.V8ThreadHandler handler, String oppositePlatformId) {
        this.handler = handler;
        this.channelName = oppositePlatformId;
        this.pendingCount = 0;
    }

    public final Handler handler;
    public final String channelName;
    public int pendingCount;
    public boolean closed;
}
