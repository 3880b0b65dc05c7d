/*
 * Reports whether the activity's window follows the system brightness. It answers the request
 * callback with a JSON object whose "mode" is 1 when the window override is exactly -1, and 0 for
 * any other value. A JSON error becomes an exception response.
 */
package org.brivirel.features;

import android.app.Activity;

import com.hihonor.quickengine.ActionRequest;

import org.brivirel.bridge.AbstractExtension;
import org.brivirel.bridge.Response;
import org.json.JSONException;
import org.json.JSONObject;

public final class BrightnessModeGetTask implements Runnable {
    final Brightness brightnessFeature;

    final Activity activity;

    final ActionRequest request;

    public BrightnessModeGetTask(Brightness brightnessFeature, Activity activity, ActionRequest request) {
        super();
        this.brightnessFeature = brightnessFeature;
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void run() {
        // -1 means the window follows the system (automatic) brightness
        int mode = this.activity.getWindow().getAttributes().screenBrightness == -1f ? 1 : 0;

        try {
            JSONObject result = new JSONObject();
            result.put("mode", mode);
            this.request.callback.callback(new Response(result));
        } catch (JSONException e) {
            this.request.callback.callback(AbstractExtension.getExceptionResponse(e, this.request.action));
        }
    }
}
