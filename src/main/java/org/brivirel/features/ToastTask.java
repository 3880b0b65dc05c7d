/*
 * Shows a toast with the given message unless the activity is already finishing. Only a duration
 * equal to Toast.LENGTH_LONG gives a long toast; every other value, unknown ones included, falls
 * back to a short one. The toast is built on the runtime's shared context rather than on the
 * activity.
 */
package org.brivirel.features;

import android.app.Activity;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public final class ToastTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    final Prompt owner;
    final Activity activity;
    final int duration;
    final String message;

    public ToastTask(final Prompt owner, final Activity activity, final int duration, final String message) {
        this.owner = owner;
        this.activity = activity;
        this.duration = duration;
        this.message = message;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        // The early return still calls the post-run hook, so each pre-run call is matched on every
        // path out of run.
        if (this.activity.isFinishing()) {
            NBSRunnableInstrumentation.sufRunMethod(this);
            return;
        }
        if (this.duration == Toast.LENGTH_LONG) {
            Toast.makeText(org.brivirel.runtime.Runtime.Holder.INSTANCE.getContext(), this.message, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(org.brivirel.runtime.Runtime.Holder.INSTANCE.getContext(), this.message, Toast.LENGTH_SHORT).show();
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
