/*
 * Serves the "system.prompt" feature. handleAction acts only on "showToast": it reads the message
 * and an optional duration from the request's JSON parameters, then posts a ShowToastRunnable to
 * the UI thread. Any other action name is only logged. Each call that does not throw returns
 * Response.SUCCESS.
 */
package org.brivirel.honorcard.features;

import android.app.Activity;
import android.widget.Toast;

import com.hihonor.quickengine.LogUtils;
import com.hihonor.quickengine.BridgeRequest;

import org.brivirel.honorcard.bridge.Extension;
import org.brivirel.honorcard.bridge.FeatureExtension;
import org.brivirel.honorcard.bridge.Response;
import org.brivirel.honorcard.bridge.annotation.ActionAnnotation;
import org.brivirel.honorcard.bridge.annotation.FeatureExtensionAnnotation;
import org.json.JSONObject;

@FeatureExtensionAnnotation(
        name = "system.prompt",
        actions = {
                @ActionAnnotation(name = "showToast", mode = Extension.Mode.SYNC),
                @ActionAnnotation(name = "showDialog", mode = Extension.Mode.ASYNC),
                @ActionAnnotation(name = "showContextMenu", mode = Extension.Mode.ASYNC),
                @ActionAnnotation(name = "showLoading", mode = Extension.Mode.SYNC),
                @ActionAnnotation(name = "hideLoading", mode = Extension.Mode.SYNC),
        }
)
public class Prompt extends FeatureExtension {
    private static final String TAG = "Card.Prompt";

    public Prompt() {
    }

    @Override
    public final String getName() {
        return "system.prompt";
    }

    @Override
    public final Response handleAction(BridgeRequest request) throws Exception {
        String action = request.action;
        if ("showToast".equals(action)) {
            Activity activity = request.nativeInterface.getActivity();
            // Throws JSONException if the raw parameters are not valid JSON, and getString below
            // throws if "message" is absent. Both exceptions leave handleAction through its throws
            // clause, with no response.
            JSONObject params = new JSONObject(request.getRawParams());
            String message = params.getString("message");
            // A missing or non-numeric duration falls back to Toast.LENGTH_SHORT (0). For example,
            // {"message":"Hi","duration":1} passes 1, Toast.LENGTH_LONG, through unchanged.
            int duration = params.optInt("duration", Toast.LENGTH_SHORT);
            // Called off the UI thread, runOnUiThread only queues the runnable, so SUCCESS can
            // return before the toast appears.
            activity.runOnUiThread(new ShowToastRunnable(this, activity, duration, message));
        } else {
            LogUtils.i(TAG, action + " no support");
        }
        return Response.SUCCESS;
    }
}
