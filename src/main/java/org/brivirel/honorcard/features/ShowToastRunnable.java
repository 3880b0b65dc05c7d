package org.brivirel.honorcard.features;

import android.app.Activity;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public final class ShowToastRunnable implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    final Prompt prompt;
    final Activity activity;
    final int duration;
    final String message;

    public ShowToastRunnable(Prompt prompt, Activity activity, int duration, String message) {
        this.prompt = prompt;
        this.activity = activity;
        this.duration = duration;
        this.message = message;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        // For a finishing activity the message is dropped without any reply.
        if (!this.activity.isFinishing()) {
            if (this.duration == 1) {
                Toast.makeText(org.brivirel.honorcard.runtime.Runtime.Holder.INSTANCE.getContext(), this.message, 1).show();
            } else {
                Toast.makeText(org.brivirel.honorcard.runtime.Runtime.Holder.INSTANCE.getContext(), this.message, 0).show();
            }
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
