/*
 * Runnable that detaches the host's back view from its container, wrapped in the same
 * instrumentation calls as AttachViewTask.
 */
package com.hihonor.quickengine;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public final class RemoveViewTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    public final BackViewHost target;

    public RemoveViewTask(BackViewHost target) {
        this.target = target;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        // Removal happens only when both the view and the container are set; the field is then
        // cleared, so running the task again does nothing. With no container, the view reference
        // is kept.
        if (target.backView != null) {
            if (target.container != null) {
                target.container.removeView(target.backView);
                target.backView = null;
            }
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
