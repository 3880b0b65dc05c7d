package com.hihonor.quickengine;

import com.google.android.exoplayer2.drm.DrmSessionEventListener;

import java.util.ArrayList;
import java.util.List;

public final class DispatchRunnable implements Runnable {
    public final Object data;
    public final int index;
    public final Object target;
    public final int type;

    /**
     * Type 0 forwards a DRM session event to the listener at index i.
     */
    public DispatchRunnable(DrmSessionEventListener.EventDispatcher eventDispatcher, DrmSessionEventListener drmSessionEventListener, int i) {
        this.type = 0;
        this.target = eventDispatcher;
        this.data = drmSessionEventListener;
        this.index = i;
    }

    @Override
    public final void run() {
        int i = this.type;
        int position = this.index;
        Object data = this.data;
        Object target = this.target;
        switch (this.type) {
            case 0:
                DrmSessionEventListener.EventDispatcher.f((DrmSessionEventListener.EventDispatcher) target, (DrmSessionEventListener) data, position);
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
    public DispatchRunnable(org.brivirel.honorcard.widgets.sectionlist.b adapter, int i, ArrayList arrayList) {
        this.type = 1;
        this.target = adapter;
        this.index = i;
        this.data = arrayList;
    }
}
