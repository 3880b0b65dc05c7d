/*
 * Turns three app actions into UI work: showToast requires a message and takes an optional
 * duration, showLoading collects an optional message, loadingColor and mask flag, and hideLoading
 * takes no parameters. Each action hands a task to the activity's UI thread with runOnUiThread and
 * answers SUCCESS at once, before that task has run. The loadingView and windowManager fields are
 * the state that showLoading and hideLoading share through their tasks.
 */
package org.brivirel.features;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.hihonor.quickengine.ActionRequest;

import org.brivirel.bridge.Extension;
import org.brivirel.bridge.FeatureExtension;
import org.brivirel.bridge.Response;
import org.brivirel.bridge.annotation.ActionAnnotation;
import org.brivirel.bridge.annotation.FeatureExtensionAnnotation;
import org.json.JSONObject;

/**
 * Toasts and a loading view over the app's window. The loading view and its window manager are
 * kept here, so that hideLoading removes the view that showLoading added.
 */
@FeatureExtensionAnnotation(
        name = Prompt.FEATURE_NAME,
        actions = {
                @ActionAnnotation(name = "showToast", mode = Extension.Mode.SYNC),
                @ActionAnnotation(name = "showLoading", mode = Extension.Mode.SYNC),
                @ActionAnnotation(name = "hideLoading", mode = Extension.Mode.SYNC)
        })
public class Prompt extends FeatureExtension {
    public static final String FEATURE_NAME = "system.prompt";

    public View loadingView;
    public WindowManager windowManager;

    @Override
    public String getName() {
        return FEATURE_NAME;
    }

    @Override
    public Response invokeInner(ActionRequest request) throws Exception {
        Activity activity = request.nativeInterface.getActivity();
        JSONObject params = request.getJSONParams();
        switch (request.action) {
            case "showToast": {
                // optString with a null fallback gives null when the key is absent, so a missing
                // params object and a missing message both lead to the illegal-argument answer.
                String message = params == null ? null : params.optString("message", null);
                if (message == null) {
                    return new Response(Response.CODE_ILLEGAL_ARGUMENT, "message is required");
                }
                // params cannot be null here, since a null params returned above; the duration is
                // passed on unchecked and defaults to Toast.LENGTH_SHORT.
                int duration = params.optInt("duration", Toast.LENGTH_SHORT);
                activity.runOnUiThread(new ToastTask(this, activity, duration, message));
                return Response.SUCCESS;
            }
            case "showLoading": {
                // Unlike showToast, every parameter is optional: message defaults to an empty
                // string, loadingColor to null and mask to false.
                String message = params == null ? "" : params.optString("message", "");
                String loadingColor = params == null ? null : params.optString("loadingColor", null);
                boolean mask = params != null && params.optBoolean("mask", false);
                activity.runOnUiThread(new LoadingPromptTask(this, activity, loadingColor, message, mask, request));
                return Response.SUCCESS;
            }
            case "hideLoading":
                // SUCCESS only means the task was queued on the UI thread; it is returned whether
                // or not a loading view is present.
                activity.runOnUiThread(new DismissPromptTask(this, request));
                return Response.SUCCESS;
            default:
                return Response.NO_ACTION;
        }
    }
}
