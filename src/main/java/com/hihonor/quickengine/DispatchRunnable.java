package com.hihonor.quickengine;

import com.google.android.exoplayer2.drm.DrmSessionEventListener;

import android.content.ClipboardManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.brivirel.honorcard.features.Clipboard;

public final class DispatchRunnable implements Runnable {
    public final Object data;
    public final int index;
    public final Object target;
    public final int type;

    /**
     * Type 0 tells the listener that a DRM session was acquired, with state as the session state.
     */
    public DispatchRunnable(DrmSessionEventListener.EventDispatcher eventDispatcher, DrmSessionEventListener drmSessionEventListener, int state) {
        this.type = 0;
        this.target = eventDispatcher;
        this.data = drmSessionEventListener;
        this.index = state;
    }

    @Override
    public final void run() {
        int position = this.index;
        switch (this.type) {
            case 0:
                DrmSessionEventListener.EventDispatcher dispatcher = (DrmSessionEventListener.EventDispatcher) target;
                ((DrmSessionEventListener) data).onDrmSessionAcquired(dispatcher.windowIndex, dispatcher.mediaPeriodId, position);
                return;
            case 4:
                // Pre-connect: the request only opens a connection that the client's pool keeps
                // for later calls to the host. The response is closed at once, unread.
                try {
                    ((OkHttpClient) target).newCall((Request) data).execute().close();
                } catch (IOException e) {
                    AppLogger.error("PreConnectManager", "pre connect error:" + e.getMessage());
                }
                return;
            case 15:
                // Clipboard: the manager is fetched once, then the request is handled again with
                // it. Without a clipboard service the request fails instead of being posted again.
                Clipboard clipboard = (Clipboard) target;
                BridgeRequest request = (BridgeRequest) data;
                if (clipboard.clipboardManager == null) {
                    clipboard.clipboardManager = (ClipboardManager) request.getContext().getSystemService("clipboard");
                }
                if (clipboard.clipboardManager == null) {
                    request.callback.callback(org.brivirel.honorcard.bridge.Response.ERROR);
                    return;
                }
                try {
                    clipboard.handleAction(request);
                } catch (Exception e) {
                    AppLogger.error("Clipboard", "handleAction failed:" + e.getMessage());
                    request.callback.callback(org.brivirel.honorcard.bridge.Response.ERROR);
                }
                return;
            default:
                // Type 1 requires target to be a BaseListAdapter whose items are an ArrayList.
                BaseListAdapter adapter = (BaseListAdapter) target;
                List list = (List) data;
                ((ArrayList) adapter.getItems()).addAll(position, list);
                // Notified after the insertion, so positions match the new list. For example, 3
                // items added at position 2 report range 2..4.
                adapter.notifyItemRangeInserted(position, list.size());
                return;
        }
    }

    /**
     * position must be between 0 and the current item count, or addAll throws.
     */
    public DispatchRunnable(BaseListAdapter adapter, int position, ArrayList items) {
        this.type = 1;
        this.target = adapter;
        this.index = position;
        this.data = items;
    }

    /**
     * Type 4 pre-connects: target is the OkHttpClient and data the Request to send. Type 15 runs a
     * clipboard request: target is the Clipboard feature and data the BridgeRequest.
     */
    public DispatchRunnable(int type, Object target, Object data) {
        this.type = type;
        this.target = target;
        this.data = data;
        this.index = -1;
    }
}
