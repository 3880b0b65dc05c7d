/*
 * Runnable that dismissBubble posts with a delay of mAnimDuration. It closes the popup for real
 * and resets both isShowing and isDismissing, so the bubble can be shown again. It also detaches
 * the anchor layout listener.
 */
package com.hihonor.uikit.hnbubble.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

/**
 * 延迟关闭气泡窗口
 */
@NBSInstrumented
public final class HideBubbleTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    final HnBubblePop pop;

    public HideBubbleTask(HnBubblePop pop) {
        this.pop = pop;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        HnBubblePop pop = this.pop;
        int defaultFlag = HnBubblePop.DEFAULT_FLAG;
        // dismissWindow skips BubblePopupWindow.dismiss, which would route back into dismissBubble
        // and return early because isDismissing is still set.
        pop.bubbleWindow.dismissWindow();
        pop.isShowing = false;
        pop.isDismissing = false;
        View anchorView = pop.mAnchorView;
        if (anchorView != null) {
            View.OnLayoutChangeListener anchorLayoutListener = pop.anchorLayoutListener;
            if (anchorLayoutListener != null) {
                // After this, anchor relayouts no longer post updates for a closed bubble.
                anchorView.removeOnLayoutChangeListener(anchorLayoutListener);
            }
        }
        this.pop.removeCallbacks(this);
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
