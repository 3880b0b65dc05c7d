/*
 * Runnable that asks an HnBubblePop to begin its dismiss sequence, then removes itself from that
 * view's pending callbacks. Both steps run between the NBSRunnableInstrumentation pre and post
 * hooks.
 */
package com.hihonor.uikit.hnbubble.widget;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

/**
 * 执行气泡消除
 */
@NBSInstrumented
public final class DismissBubbleTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    final HnBubblePop pop;

    public DismissBubbleTask(HnBubblePop pop) {
        this.pop = pop;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        pop.dismissBubble();
        // Drops any further postings of this same task still queued on the view.
        pop.removeCallbacks(this);
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
