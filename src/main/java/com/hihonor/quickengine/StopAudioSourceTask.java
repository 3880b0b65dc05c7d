/*
 * Runnable that calls AudioNativeManager.stopSource with the id given at construction, bracketed
 * by NBSRunnableInstrumentation pre-run and post-run calls on this task.
 */
package com.hihonor.quickengine;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.tencent.mobileqq.tritonaudio.webaudio.AudioNativeManager;

@NBSInstrumented
public final class StopAudioSourceTask implements Runnable {
    /**
     * Marked transient, so it is left out of Java serialization.
     */
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    public final int sourceId;

    public StopAudioSourceTask(CallbackRegistry callbackRegistry, int sourceId) {
        this.sourceId = sourceId;
    }

    @Override // java.lang.Runnable
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        AudioNativeManager.stopSource(this.sourceId);
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
