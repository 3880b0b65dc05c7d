/*
 * Runnable that, when run, calls h() on the delegate currently held by its MiniAppSession and does
 * nothing if that delegate is null.
 */
package com.hihonor.quickengine;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import qm_m.qm_a.qm_b.qm_a.qm_D.qm_f;

@NBSInstrumented
public final class DelayedRunnable implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    public final MiniAppSession owner;

    public DelayedRunnable(MiniAppSession session) {
        this.owner = session;
    }

    @Override
    public void run() {
        // The NBS hooks wrap the body without try/finally, so if h() throws, the post-run hook
        // does not run.
        NBSRunnableInstrumentation.preRunMethod(this);
        // The delegate is read when the task runs, not when it is built, so a delegate set or
        // cleared after scheduling decides what happens.
        qm_f delegate = this.owner.delegate;
        if (delegate != null) {
            delegate.h();
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
