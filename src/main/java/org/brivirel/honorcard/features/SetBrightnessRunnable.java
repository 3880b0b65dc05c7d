package org.brivirel.honorcard.features;

import android.app.Activity;

import com.hihonor.quickengine.BridgeRequest;
import com.hihonor.quickengine.BrightnessUtil;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import org.brivirel.honorcard.bridge.Response;

@NBSInstrumented
public final class SetBrightnessRunnable implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    final Brightness brightness;
    final Activity activity;
    final float value;
    final BridgeRequest request;

    public SetBrightnessRunnable(Brightness brightness, Activity activity, float value, BridgeRequest request) {
        this.brightness = brightness;
        this.activity = activity;
        this.value = value;
        this.request = request;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        BrightnessUtil.setWindowBrightness(this.activity, this.value);
        // Success is sent without reading the window attributes back.
        this.request.callback.callback(Response.SUCCESS);
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
