/*
 * Runnable that finishes the Activity it was given when it runs, so a finish can be handed to a
 * handler or executor. The NBS instrumentation calls wrap the finish for tracing.
 */
package com.hihonor.quickengine;

import android.app.Activity;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public final class ActivityFinisher implements Runnable{
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    public final Activity activity;

    public ActivityFinisher(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        activity.finish();
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
