package org.brivirel.honorcard.features;

import android.app.Activity;
import android.content.ContentResolver;
import android.net.Uri;
import android.provider.Settings;

import com.hihonor.quickengine.BridgeRequest;
import com.hihonor.quickengine.BrightnessUtil;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import org.brivirel.honorcard.bridge.AbstractExtension;
import org.brivirel.honorcard.bridge.Response;

@NBSInstrumented
public final class SetBrightnessModeRunnable implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    final Brightness brightness;
    final Activity activity;
    final int mode;
    final BridgeRequest request;

    public SetBrightnessModeRunnable(Brightness brightness, Activity activity, int mode, BridgeRequest request) {
        this.brightness = brightness;
        this.activity = activity;
        this.mode = mode;
        this.request = request;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        Uri uri = BrightnessUtil.BRIGHTNESS_URI;
        float screenBrightness = this.activity.getWindow().getAttributes().screenBrightness;
        if (this.mode == 1 && screenBrightness != -1.0f) {
            // A window value of -1 means follow the system, the same value
            // GetBrightnessModeRunnable reports as mode 1.
            BrightnessUtil.setWindowBrightness(this.activity, -1.0f);
        } else if (this.mode == 0 && screenBrightness == -1.0f) {
            ContentResolver contentResolver = this.activity.getContentResolver();
            try {
                // Worked: a system setting of 128 becomes 128 / 255, about 0.502.
                BrightnessUtil.setWindowBrightness(this.activity, ((float) Settings.System.getInt(contentResolver, "screen_brightness")) / 255.0f);
            } catch (Settings.SettingNotFoundException e) {
                BridgeRequest bridgeRequest = this.request;
                bridgeRequest.callback.callback(AbstractExtension.getExceptionResponse(e, bridgeRequest.action));
                // Returns early so the failed request is not also answered with success below.
                NBSRunnableInstrumentation.sufRunMethod(this);
                return;
            }
        }
        this.request.callback.callback(Response.SUCCESS);
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
