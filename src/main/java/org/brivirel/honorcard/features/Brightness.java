/*
 * Maps the five brightness actions to runnables posted on the activity's UI thread, after checking
 * that each setter's params carry its value. handleAction returns null for a posted action,
 * because the runnable answers the card later. A missing value is answered at once as an illegal
 * argument, and an unknown action as NO_ACTION.
 */
package org.brivirel.honorcard.features;

import android.app.Activity;

import com.hihonor.quickengine.BridgeRequest;

import org.brivirel.honorcard.bridge.Extension;
import org.brivirel.honorcard.bridge.FeatureExtension;
import org.brivirel.honorcard.bridge.Response;
import org.brivirel.honorcard.bridge.annotation.ActionAnnotation;
import org.brivirel.honorcard.bridge.annotation.FeatureExtensionAnnotation;
import org.json.JSONObject;

/**
 * The card feature that reads and sets the brightness of the card's window (0..255), its mode (0
 * fixed, 1 following the system) and whether the screen stays on. The window is changed on the UI
 * thread, and each runnable answers through the request's callback.
 */
@FeatureExtensionAnnotation(
        name = Brightness.FEATURE_NAME,
        actions = {
                @ActionAnnotation(name = "getValue", mode = Extension.Mode.ASYNC),
                @ActionAnnotation(name = "setValue", mode = Extension.Mode.ASYNC),
                @ActionAnnotation(name = "getMode", mode = Extension.Mode.ASYNC),
                @ActionAnnotation(name = "setMode", mode = Extension.Mode.ASYNC),
                @ActionAnnotation(name = "setKeepScreenOn", mode = Extension.Mode.ASYNC)
        })
public class Brightness extends FeatureExtension {
    public static final String FEATURE_NAME = "system.brightness";

    @Override
    public String getName() {
        return FEATURE_NAME;
    }

    @Override
    public Response handleAction(BridgeRequest request) throws Exception {
        Activity activity = request.nativeInterface.getActivity();
        JSONObject params = request.getJsonParams();
        switch (request.action) {
            case "getValue":
                // getValue and getMode need no params, so they are posted without checks.
                activity.runOnUiThread(new GetBrightnessRunnable(this, activity, request));
                return null;
            case "setValue": {
                if (params == null || !params.has("value")) {
                    return new Response(Response.CODE_ILLEGAL_ARGUMENT, "value is required");
                }
                // 0..255 from JS; the window takes 0..1
                int value = Math.max(0, Math.min(255, params.getInt("value")));
                // The value is clamped, then scaled: 300 becomes 255 and so 1.0, -5 becomes 0, and
                // 128 gives about 0.502.
                activity.runOnUiThread(new SetBrightnessRunnable(this, activity, value / 255f, request));
                return null;
            }
            case "getMode":
                activity.runOnUiThread(new GetBrightnessModeRunnable(this, activity, request));
                return null;
            case "setMode": {
                if (params == null || !params.has("mode")) {
                    return new Response(Response.CODE_ILLEGAL_ARGUMENT, "mode is required");
                }
                // getInt throws JSONException for a value that is not a number, and handleAction
                // passes it to its caller; the mode goes to the runnable as given.
                activity.runOnUiThread(new SetBrightnessModeRunnable(this, activity, params.getInt("mode"), request));
                return null;
            }
            case "setKeepScreenOn": {
                if (params == null || !params.has("keepScreenOn")) {
                    return new Response(Response.CODE_ILLEGAL_ARGUMENT, "keepScreenOn is required");
                }
                // getBoolean takes true, false or their strings, and throws for anything else.
                activity.runOnUiThread(new KeepScreenOnRunnable(this, activity, params.getBoolean("keepScreenOn"), request));
                return null;
            }
            default:
                return Response.NO_ACTION;
        }
    }
}
