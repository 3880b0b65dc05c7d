/*
 * Runnable that clears a HwRecyclerView's selection when it runs. It drops the selected target,
 * sets the selected position to -1, empties the selected rectangle, sets hwScrollState to 9, and
 * sets whether scrolling is forbidden from the flag given at construction. The instrumentation
 * calls at the start and end of run only bracket this body.
 */
package com.hihonor.uikit.hwrecyclerview.widget;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

/**
 * 重置Recycler状态
 */
@NBSInstrumented
public final class ResetStateRunnable implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    final HwRecyclerView recyclerView;
    /**
     * Holds the constructor argument as given; run negates it, so passing true lets the view
     * scroll again and passing false forbids scrolling.
     */
    final boolean allowScroll;

    public ResetStateRunnable(HwRecyclerView view, boolean enable) {
        recyclerView = view;
        allowScroll = enable;
    }

    @Override
    public void run() {
    	NBSRunnableInstrumentation.preRunMethod(this);
        recyclerView.selectedTarget = null;
        recyclerView.selectedPosition = -1;
        recyclerView.setScrollForbidden(!allowScroll);
        recyclerView.hwScrollState = 9;
        recyclerView.selectedRect.setEmpty();
    	NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
