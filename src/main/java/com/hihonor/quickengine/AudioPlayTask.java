/*
 * Runnable that starts one audio track through the native audio manager, then queues an
 * AudioCallbackTask on the shared audio executor. The task carries the registry, audio id,
 * callback id and argument, so the script side can be notified. The callback is queued only after
 * play returns, and it runs later on that executor rather than inside this run.
 */
package com.hihonor.quickengine;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.tencent.mobileqq.triton.script.Argument;
import com.tencent.mobileqq.tritonaudio.webaudio.AudioNativeManager;

@NBSInstrumented
public final class AudioPlayTask implements Runnable{
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    public final CallbackRegistry callbackRegistry;
    public final int audioId;
    public final int trackId;
    public final Argument argument;
    public final int callbackId;

    public AudioPlayTask(CallbackRegistry callbackRegistry, int audioId, int trackId, Argument argument, int callbackId) {
        this.callbackRegistry = callbackRegistry;
        this.audioId = audioId;
        this.trackId = trackId;
        this.argument = argument;
        this.callbackId = callbackId;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        AudioNativeManager.play(this.audioId, this.trackId);
        AudioCallbackTask task = new AudioCallbackTask(this.callbackRegistry, this.audioId, this.callbackId, this.argument);
        AudioExecutors.executor.execute(task);
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
