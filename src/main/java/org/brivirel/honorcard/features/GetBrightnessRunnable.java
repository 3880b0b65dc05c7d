package org.brivirel.honorcard.features;

import android.app.Activity;
import android.net.Uri;
import android.provider.Settings;

import com.hihonor.quickengine.BridgeRequest;
import com.hihonor.quickengine.BrightnessUtil;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import org.brivirel.honorcard.bridge.AbstractExtension;
import org.brivirel.honorcard.bridge.Response;
import org.json.JSONObject;

@NBSInstrumented
public final class GetBrightnessRunnable implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    final Brightness brightness;
    final Activity activity;
    final BridgeRequest request;

    public GetBrightnessRunnable(Brightness brightness, Activity activity, BridgeRequest request) {
        this.brightness = brightness;
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        try {
            Uri uri = BrightnessUtil.BRIGHTNESS_URI;
            float screenBrightness = this.activity.getWindow().getAttributes().screenBrightness;
            int i;
            if (screenBrightness >= 0.0f) {
                // Worked: 0.5 × 255 = 127.5, and the int cast truncates it to 127; a window value
                // of 1.0 gives 255.
                i = (int) (screenBrightness * 255.0f);
            } else {
                // The window follows the system setting, which is already on the 0..255 scale
                int systemBrightness = Settings.System.getInt(this.activity.getContentResolver(), "screen_brightness") * 255;
                // Multiplying and then dividing by 255 leaves the system value as read, for
                // example 200 × 255 / 255 = 200.
                i = systemBrightness / 255;
            }
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("value", i);
            this.request.callback.callback(new Response(jSONObject));
        } catch (Exception e) {
            BridgeRequest bridgeRequest = this.request;
            bridgeRequest.callback.callback(AbstractExtension.getExceptionResponse(e, bridgeRequest.action));
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
