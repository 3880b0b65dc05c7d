/*
 * Runnable that checks a view node: when the node's content view is missing or not visible, it
 * resets the node and, if a content view exists, runs the node's checker on it with the stored
 * callback. Instrumentation hooks wrap the body before and after.
 */
package com.hihonor.quickengine;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public final class ViewCheckTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler= new NBSRunnableInspect();
    public final ViewNode target;
    public final qm_m.qm_a.qm_b.qm_a.qm_B.a callback;

    public ViewCheckTask(ViewNode viewNode, qm_m.qm_a.qm_b.qm_a.qm_B.a callback) {
        this.target = viewNode;
        this.callback = callback;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);

        // A visible view skips everything; a missing view still gets a reset but no check.
        if (!(target.contentView != null && target.contentView.getVisibility() == View.VISIBLE)) {
            target.reset();
            ViewNode viewNode = target;
            if (viewNode.contentView != null) {
                viewNode.checker.check(viewNode.contentView, callback, false);
            }
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
