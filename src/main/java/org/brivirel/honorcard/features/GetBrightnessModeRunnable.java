package org.brivirel.honorcard.features;

import android.app.Activity;
import android.net.Uri;

import com.hihonor.quickengine.BridgeRequest;
import com.hihonor.quickengine.BrightnessUtil;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import org.brivirel.honorcard.bridge.AbstractExtension;
import org.brivirel.honorcard.bridge.Response;
import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public final class GetBrightnessModeRunnable implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    final Brightness brightness;
    final Activity activity;
    final BridgeRequest request;

    public GetBrightnessModeRunnable(Brightness brightness, Activity activity, BridgeRequest request) {
        this.brightness = brightness;
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void run() {
        // The instrumentation calls bracket the whole body, and sufRunMethod is reached on both
        // the success and the JSONException path.
        NBSRunnableInstrumentation.preRunMethod(this);
        Uri uri = BrightnessUtil.BRIGHTNESS_URI;
        // A window brightness of -1 means it follows the system (automatic mode)
        int i = this.activity.getWindow().getAttributes().screenBrightness == -1.0f ? 1 : 0;
        try {
            JSONObject jSONObject = new JSONObject();
            // Any other window value, such as 0.5, counts as manual and gives mode 0.
            jSONObject.put("mode", i);
            this.request.callback.callback(new Response(jSONObject));
        } catch (JSONException e) {
            BridgeRequest bridgeRequest = this.request;
            bridgeRequest.callback.callback(AbstractExtension.getExceptionResponse(e, bridgeRequest.action));
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
