/*
 * Polls once a second until a native audio channel reports its source stopped. It then sends an
 * onWebAudioSourceEnded event, with the audio and channel ids as JSON, through the given argument
 * and stops polling. The same instance reschedules itself on the shared scheduler each time.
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
public final class WebAudioSourceEndedChecker implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    public final int channelId;
    public final int audioId;
    public final Argument argument;

    public WebAudioSourceEndedChecker(CallbackRegistry callbackRegistry, int channelId, int audioId, Argument argument) {
        this.channelId = channelId;
        this.audioId = audioId;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        // A stopped source with no argument cannot be reported, so it falls through and keeps
        // polling.
        if (AudioNativeManager.isSourceStopped(this.channelId)) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("audioId", this.audioId);
                jsonObject.put("channelId", this.channelId);
            } catch (JSONException e) {
                // A JSON failure is only printed; the event is still sent with whatever keys were
                // set.
                e.printStackTrace();
            }
            Argument argument = this.argument;
            if (argument != null) {
                argument.subscribe("onWebAudioSourceEnded", jsonObject.toString());
                // The instrumentation end call comes before each return, so each path closes it
                // once.
                NBSRunnableInstrumentation.sufRunMethod(this);
                return;
            }
        }
        // check again in one second
        AudioConstants.scheduler.schedule(this, 1000L, TimeUnit.MILLISECONDS);
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
