/*
 * Runs a wrapped task and then opens a ConditionVariable, so any thread blocked on it continues
 * once the task ends; NBS instrumentation hooks surround the run.
 */
package com.hihonor.quickengine;

import android.os.ConditionVariable;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public final class ConditionRunnable implements Runnable {
    public final ConditionVariable doneSignal;
    public final Runnable wrappedRunnable;
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    @Override // java.lang.Runnable
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        try {
            this.wrappedRunnable.run();
        } finally {
            // Opening the signal in finally releases waiters even when the task throws; without
            // it, a waiting thread could block forever.
            this.doneSignal.open();
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    }

    public ConditionRunnable(Runnable runnable, ConditionVariable conditionVariable) {
        this.wrappedRunnable = runnable;
        this.doneSignal = conditionVariable;
    }
}
