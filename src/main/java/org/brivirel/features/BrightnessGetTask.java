/*
 * Reads the current brightness of the activity's window and reports it to the request callback as
 * a JSON object with an integer "value" on a 0–255 scale. Any exception, including a missing
 * system setting or a JSON error, is returned as an exception response instead.
 */
package org.brivirel.features;

import android.app.Activity;
import android.provider.Settings;

import com.hihonor.quickengine.ActionRequest;

import org.brivirel.bridge.AbstractExtension;
import org.brivirel.bridge.Response;
import org.json.JSONObject;

public final class BrightnessGetTask implements Runnable {
    final Brightness brightnessFeature;

    final Activity activity;

    final ActionRequest request;

    public BrightnessGetTask(Brightness brightnessFeature, Activity activity, ActionRequest request) {
        super();
        this.brightnessFeature = brightnessFeature;
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void run() {
        try {
            float screenBrightness = this.activity.getWindow().getAttributes().screenBrightness;
            int value;
            if (screenBrightness >= 0f) {
                // A window override is a fraction from 0 to 1, so it is scaled and truncated: 0.5
                // gives 127.
                value = (int) (screenBrightness * 255f);
            } else {
                // A negative window value means the system brightness applies
                int scaled = Settings.System.getInt(this.activity.getContentResolver(), "screen_brightness") * 255;
                // Multiplying and then dividing by 255 leaves the system setting as it was read,
                // for example 200 → 51000 → 200.
                value = scaled / 255;
            }
            JSONObject result = new JSONObject();
            result.put("value", value);
            this.request.callback.callback(new Response(result));
        } catch (Exception e) {
            this.request.callback.callback(AbstractExtension.getExceptionResponse(e, this.request.action));
        }
    }
}
