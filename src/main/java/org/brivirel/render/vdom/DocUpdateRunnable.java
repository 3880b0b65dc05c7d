/*
 * Runs a deferred update for a DocComponent inside instrumentation begin and end hooks, applying
 * it only if the component's update state still marks an update as pending when the runnable
 * executes.
 */
package org.brivirel.render.vdom;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public final class DocUpdateRunnable implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    final DocComponent docComponent;

    public DocUpdateRunnable(DocComponent docComponent) {
        this.docComponent = docComponent;
    }

    @Override
    public void run() {
        // The pre and post hooks bracket the whole body, so the post hook must remain the last
        // statement for the pair to match.
        NBSRunnableInstrumentation.preRunMethod(this);
        DocComponent component = docComponent;
        // Only apply the update if it is still pending when the runnable executes
        if (component.updateState.pending) {
            component.applyPendingUpdate();
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
