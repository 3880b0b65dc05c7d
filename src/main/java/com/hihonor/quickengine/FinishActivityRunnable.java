/*
 * Runnable that finishes the Activity given at construction. The finish call sits between the NBS
 * instrumentation pre-run and post-run hooks.
 */
package com.hihonor.quickengine;

import android.app.Activity;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public final class FinishActivityRunnable implements Runnable {
    /**
     * Marked transient, so Java serialization leaves it out. A new one is created for each
     * instance.
     */
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    public final Activity activity;

    public FinishActivityRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        this.activity.finish();
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
