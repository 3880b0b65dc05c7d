/*
 * Repeating task that fetches an audio buffer id from AudioNativeManager and posts it as JSON to a
 * script callback. It then reschedules itself on AudioConstants.scheduler after intervalMillis, so
 * each run queues the next.
 */
package com.hihonor.quickengine;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.tencent.mobileqq.triton.script.Argument;
import com.tencent.mobileqq.tritonaudio.webaudio.AudioNativeManager;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public final class WebAudioProcessTask implements Runnable {

    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    public final int intervalMillis;
    public final Argument argument;

    public WebAudioProcessTask(CallbackRegistry owner, Argument callbackId, int intervalInMillis) {
        this.argument = callbackId;
        this.intervalMillis = intervalInMillis;
    }

    @Override
    public void run() {
        // The preRunMethod and sufRunMethod calls bracket the whole body for the instrumentation
        // agent.
        NBSRunnableInstrumentation.preRunMethod(this);
        final int bufferId = AudioNativeManager.onAudioProcess(-2);
        JSONObject param = new JSONObject();

        // A failed put is printed and ignored, leaving param empty, and the callback still fires.
        try {
            param.put("bufferId", bufferId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Argument callback = this.argument;
        // With no callback argument the event is skipped, but the task still reschedules.
        if (null != callback) {
            callback.subscribe("onWebAudioScriptProcessorAudioProcess", param.toString());
        }

        // Reschedules itself to run again after the interval
        AudioConstants.scheduler.schedule(
                this,
                (long) this.intervalMillis,
                TimeUnit.MILLISECONDS
        );
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
