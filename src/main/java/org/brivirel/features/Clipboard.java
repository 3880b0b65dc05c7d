/*
 * Every request first checks the cached clipboard manager. While it is null, the request is posted
 * to the main looper inside an ActionRunnable2 and this call returns null. Once it is set, set
 * writes a plain-text clip and get reads the first clip item, each answering through the request
 * callback.
 */
package org.brivirel.features;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Handler;
import android.os.Looper;

import com.hihonor.quickengine.ActionRequest;
import com.hihonor.quickengine.ActionRunnable2;

import org.brivirel.bridge.Extension;
import org.brivirel.bridge.FeatureExtension;
import org.brivirel.bridge.Response;
import org.brivirel.bridge.annotation.ActionAnnotation;
import org.brivirel.bridge.annotation.FeatureExtensionAnnotation;
import org.json.JSONObject;

/**
 * Sets and reads the text on the clipboard. The clipboard manager is fetched once on the main
 * thread; until then a request goes there first and comes back here.
 */
@FeatureExtensionAnnotation(
        name = Clipboard.FEATURE_NAME,
        actions = {
                @ActionAnnotation(name = "set", mode = Extension.Mode.ASYNC),
                @ActionAnnotation(name = "get", mode = Extension.Mode.ASYNC)
        })
public class Clipboard extends FeatureExtension {
    public static final String FEATURE_NAME = "system.clipboard";

    // Volatile, so a manager stored on the main thread is seen by the thread that handles later
    // requests.
    public volatile ClipboardManager clipboardManager;

    @Override
    public String getName() {
        return FEATURE_NAME;
    }

    @Override
    public Response invokeInner(ActionRequest request) throws Exception {
        if (clipboardManager == null) {
            new Handler(Looper.getMainLooper()).post(new ActionRunnable2(8, this, request));
            return null;
        }
        if ("set".equals(request.action)) {
            JSONObject params = request.getJSONParams();
            // A missing text key gives null and an error; an empty string is accepted and copied.
            String text = params == null ? null : params.optString("text", null);
            if (text == null) {
                request.callback.callback(new Response(Response.CODE_ILLEGAL_ARGUMENT, "text is required"));
                return null;
            }
            clipboardManager.setPrimaryClip(ClipData.newPlainText("text", text));
            request.callback.callback(Response.SUCCESS);
            return null;
        }
        if ("get".equals(request.action)) {
            ClipData clip = clipboardManager.getPrimaryClip();
            // No clip, an empty clip, or a first item without text (for example only a URI) all
            // come back as an empty string.
            CharSequence text = clip == null || clip.getItemCount() == 0 ? null : clip.getItemAt(0).getText();
            JSONObject result = new JSONObject();
            result.put("text", text == null ? "" : text.toString());
            request.callback.callback(new Response(result));
            return null;
        }
        // Other actions are not handled.
        return Response.NO_ACTION;
    }
}
