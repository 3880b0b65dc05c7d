/*
 * Runnable that scrolls a HwRecyclerView back to the top. It first calls prepareScrollToTop, then
 * the static notifyScrollToTop with the view, then smooth-scrolls to position 0. The first time it
 * runs for a given view, it also sends a RollBackUsedEvent through that view's EventSender.
 */
package com.hihonor.uikit.hwrecyclerview.widget;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

/**
 * 实现滚动到头部回调
 */
@NBSInstrumented
public final class ScrollToTopRunnable implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    final HwRecyclerView recyclerView;

    public ScrollToTopRunnable(HwRecyclerView view) {
        recyclerView = view;
    }

    @Override
    public void run() {
    	NBSRunnableInstrumentation.preRunMethod(this);
        recyclerView.prepareScrollToTop();
        HwRecyclerView.notifyScrollToTop(recyclerView);
        recyclerView.smoothScrollToPosition(0);
        // The flag lives on the view, not on this Runnable, so reporting happens at most once per
        // view across all instances. It is set even when eventSender is null, which means a view
        // that had no sender at that moment never reports the event later.
        if (!recyclerView.isRollBackEventSent) {
            // Report the roll back usage only once
            EventSender eventSender = recyclerView.eventReporter.eventSender;
            if (eventSender != null) {
                eventSender.sendEvent("com.hihonor.control.intent.action.RollBackUsedEvent");
            }
            recyclerView.isRollBackEventSent = true;
        }
    	NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
