/*
 * Runnable that builds an overlay view for its host and adds it near the container's top-left
 * corner. The factory is asked for view type 1 with the container's context. The result is stored
 * on the host before it is checked, so a null result clears the host's overlay field and adds
 * nothing.
 */
package com.hihonor.quickengine;

import android.widget.RelativeLayout;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.tencent.qqmini.sdk.launcher.utils.DisplayUtil;

@NBSInstrumented
public final class AttachViewTask implements Runnable{
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    public final OverlayHost owner;

    public AttachViewTask(OverlayHost host) {
        owner = host;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        owner.overlayView = owner.viewFactory.createView(1, owner.container.getContext());
        if (owner.overlayView != null) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Margins are given in dp and converted to pixels for the view's display, so the view
            // sits 39 dp down and 2 dp right at any screen density.
            layoutParams.topMargin = DisplayUtil.dip2px(owner.overlayView.getContext(),39);
            layoutParams.leftMargin = DisplayUtil.dip2px(owner.overlayView.getContext(), 2);
            owner.container.addView(owner.overlayView, layoutParams);
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
