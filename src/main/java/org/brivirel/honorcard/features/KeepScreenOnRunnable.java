package org.brivirel.honorcard.features;

import android.app.Activity;
import android.net.Uri;
import android.view.WindowManager;

import com.hihonor.quickengine.BridgeRequest;
import com.hihonor.quickengine.BrightnessUtil;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import org.brivirel.honorcard.bridge.Response;

@NBSInstrumented
public final class KeepScreenOnRunnable implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    final Brightness brightness;
    final Activity activity;
    final boolean keepScreenOn;
    final BridgeRequest request;

    public KeepScreenOnRunnable(Brightness brightness, Activity activity, boolean keepScreenOn, BridgeRequest request) {
        this.brightness = brightness;
        this.activity = activity;
        this.keepScreenOn = keepScreenOn;
        this.request = request;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        Uri uri = BrightnessUtil.BRIGHTNESS_URI;
        if (this.keepScreenOn) {
            // Adding a flag that is already set leaves it set, so repeating the same request
            // changes nothing.
            this.activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            this.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        // There is no failure path: success is reported once the flag has been changed.
        this.request.callback.callback(Response.SUCCESS);
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
