/*
 * Holds the IPC channel states that stand for JS threads and answers membership by channel name.
 * updateActiveState scans for any entry that is not closed. When that result differs from
 * hasActiveThread, it stores it and tells the listener. With no listener set the result is neither
 * stored nor reported, so a later call with a listener still reports it. The monitor engine sets
 * handler while it runs and clears it on release; postThreadChange posts only while handler is
 * set.
 */
package com.hihonor.quickengine.monitor.engine;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.hihonor.quickengine.ViewTreeMessage2;
import com.hihonor.quickengine.IpcChannelState;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public class JsHandlerManager {
    public boolean hasActiveThread = false;
    /**
     * CopyOnWriteArrayList lets the monitor thread iterate while other threads add or remove
     * entries, without locking.
     */
    public final CopyOnWriteArrayList<IpcChannelState> threads = new CopyOnWriteArrayList<>();
    public OnJsThreadChangeListener threadChangeListener;
    public Handler handler;

    public final boolean hasThread(String channelName) {
        if (TextUtils.isEmpty(channelName)) {
            return false;
        }
        Iterator<IpcChannelState> it = threads.iterator();
        while (it.hasNext()) {
            IpcChannelState next = it.next();
            // Null entries are skipped and an empty channel name never matches.
            if (next != null && !TextUtils.isEmpty(next.channelName) && TextUtils.equals(channelName, next.channelName)) {
                return true;
            }
        }
        return false;
    }

    public final void updateActiveState() {
        Iterator<IpcChannelState> it = threads.iterator();
        boolean active = false;
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            IpcChannelState next = it.next();
            if (next != null && !next.closed) {
                active = true;
                break;
            }
        }
        if (this.hasActiveThread != active) {
            OnJsThreadChangeListener onJsThreadChangeListener = this.threadChangeListener;
            if (onJsThreadChangeListener != null) {
                this.hasActiveThread = active;
                onJsThreadChangeListener.onThreadActiveChanged(active);
            }
        }
    }

    public final void postThreadChange(String jsThreadId) {
        if (TextUtils.isEmpty(jsThreadId)) {
            return;
        }
        if (this.handler != null) {
            // The message goes to a new main-looper Handler, not to handler; handler only decides
            // whether anything is posted.
            new Handler(Looper.getMainLooper()).post(new ViewTreeMessage2(6, this, jsThreadId));
        }
    }

    public interface OnJsThreadChangeListener {
        void onThreadActiveChanged(boolean active);

        void onThreadBlockedChanged(boolean blocked);
    }
}
