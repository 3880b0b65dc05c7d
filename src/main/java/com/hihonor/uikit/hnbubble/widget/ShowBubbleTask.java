/*
 * Runnable that starts an HnBubblePop's show sequence through startShowAnimation, then removes
 * itself from that view's pending callbacks. Both steps run between the NBSRunnableInstrumentation
 * pre and post hooks.
 */
package com.hihonor.uikit.hnbubble.widget;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

/**
 * 执行气泡显示
 */
@NBSInstrumented
public final class ShowBubbleTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    final HnBubblePop pop;

    public ShowBubbleTask(HnBubblePop pop) {
        this.pop = pop;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        // If the bubble is already showing or the anchor is missing, startShowAnimation only logs
        // and returns.
        pop.startShowAnimation();
        pop.removeCallbacks(this);
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
