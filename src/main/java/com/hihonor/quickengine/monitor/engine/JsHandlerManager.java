package com.hihonor.quickengine.monitor.engine;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.hihonor.quickengine.ViewTreeMessage2;
import com.hihonor.quickengine.IpcChannelState;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tracks JS thread channels; the copy-on-write list lets readers iterate while other threads add
 * or remove channels.
 */
public class JsHandlerManager {
    public boolean hasActiveThread = false;
    public final CopyOnWriteArrayList<IpcChannelState> threads = new CopyOnWriteArrayList<>();
    public OnJsThreadChangeListener threadChangeListener;
    public Handler handler;

    /**
     * Exact name match; an empty name on either side never matches.
     */
    public final boolean hasThread(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        Iterator<IpcChannelState> it = threads.iterator();
        while (it.hasNext()) {
            IpcChannelState next = it.next();
            if (next != null && !TextUtils.isEmpty(next.channelName) && TextUtils.equals(str, next.channelName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Active means at least one non-null channel is not closed. The flag changes and is reported
     * only when a listener is set; without one, the same change is detected again on the next
     * call.
     */
    public final void updateActiveState() {
        Iterator<IpcChannelState> it = threads.iterator();
        boolean z = false;
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            IpcChannelState next = it.next();
            if (next != null && !next.closed) {
                z = true;
                break;
            }
        }
        if (this.hasActiveThread != z) {
            OnJsThreadChangeListener onJsThreadChangeListener = this.threadChangeListener;
            if (onJsThreadChangeListener != null) {
                this.hasActiveThread = z;
                onJsThreadChangeListener.onThreadActiveChanged(z);
            }
        }
    }

    public final void postThreadChange(String str) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        // Posts only while the monitor handler is set (by startMonitor, cleared by
        // releaseMonitor); the runnable runs on the main looper, not on that handler.
        if (this.handler != null) {
            new Handler(Looper.getMainLooper()).post(new ViewTreeMessage2(6, this, str));
        }
    }

    public interface OnJsThreadChangeListener {
        void onThreadActiveChanged(boolean z);

        void onThreadBlockedChanged(boolean z);
    }
}
