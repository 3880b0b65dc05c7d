package org.brivirel.honorcard.features;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

/**
 * Starts recording through the Record instance held by the callback, using the callback's own
 * request. The callback carries both.
 */
@NBSInstrumented
public final class RecordStartRunnable implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    final Record.RecordCallback recordCallback;

    public RecordStartRunnable(Record.RecordCallback recordCallback) {
        this.recordCallback = recordCallback;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        Record.RecordCallback callback = this.recordCallback;
        callback.record.startRecord(callback.request);
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
