/*
 * Runnable that detaches the view held by a RemovableViewHolder from the holder's container, then
 * clears the holder's reference, all between instrumentation pre-run and post-run hooks.
 */
package com.hihonor.quickengine;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import qm_m.qm_a.qm_b.qm_a.qm_D.qm_b;

@NBSInstrumented
public final class ViewRemover implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    public final RemovableViewHolder holder;

    public ViewRemover(RemovableViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        qm_b view = holder.view;
        if (view != null) {
            holder.container.removeView(view);
        }
        // The reference is cleared even when it was already null, so running this task again
        // removes nothing and only the hooks run.
        holder.view = null;
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
