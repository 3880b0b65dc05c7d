/*
 * Serves the system.clipboard bridge feature: a "set" request writes the "text" parameter to the
 * primary clip, and any other action reads the first item of the primary clip back as "text". Both
 * answers go through the request callback, while handleAction itself returns Response.SUCCESS at
 * once. While clipboardManager is still null, requests are handed to a background executor instead
 * of being served here.
 */
package org.brivirel.honorcard.features;

import android.content.ClipData;
import android.content.ClipboardManager;

import com.hihonor.quickengine.AppExecutors;
import com.hihonor.quickengine.BridgeRequest;
import com.hihonor.quickengine.DispatchRunnable;

import org.brivirel.honorcard.bridge.Extension;
import org.brivirel.honorcard.bridge.FeatureExtension;
import org.brivirel.honorcard.bridge.Response;
import org.brivirel.honorcard.bridge.annotation.ActionAnnotation;
import org.brivirel.honorcard.bridge.annotation.FeatureExtensionAnnotation;
import org.json.JSONObject;

@FeatureExtensionAnnotation(
    name = "system.clipboard",
    actions = {@ActionAnnotation(name = "set", mode = Extension.Mode.ASYNC),
               @ActionAnnotation(name = "get", mode = Extension.Mode.ASYNC)})
public class Clipboard extends FeatureExtension {
    // Volatile so a value written by one thread is seen by handleAction calls on another; while it
    // is null, this class makes no clipboard access.
    public volatile ClipboardManager clipboardManager = null;

    @Override
    public final String getName() {
        return "system.clipboard";
    }

    @Override
    public final Response handleAction(BridgeRequest request) throws Exception {
        if (clipboardManager == null) {
            // No callback is made on this path; the request and this extension are passed to a
            // DispatchRunnable on the work executor.
            AppExecutors.Work.executor.execute(new DispatchRunnable(15, this, request));
        } else if ("set".equals(request.action)) {
            // getString throws JSONException when "text" is missing, which leaves handleAction
            // before the clip is set or the callback runs.
            String clipStr = new JSONObject(request.getRawParams()).getString("text");
            ClipData clipData = ClipData.newPlainText("text", clipStr);
            clipboardManager.setPrimaryClip(clipData);
            // 这里直接返回成功
            request.callback.callback(Response.SUCCESS);
        } else {
            ClipData clipData = clipboardManager.getPrimaryClip();
            CharSequence text = null;
            if (clipData != null) {
                ClipData.Item item = clipData.getItemAt(0);
                if (item != null) {
                    text = item.getText();
                }
            }
            String result = null;
            if (text != null) {
                result = text.toString();
            }
            // 这里直接返回成功，并且将值返回，值可能是NULL，不论是不是NULL，我们都认为成功
            JSONObject jsonObject = new JSONObject();
            // When nothing is on the clipboard, result stays null and org.json's put removes the
            // key, so the response then carries no "text" field at all.
            jsonObject.put("text", result);
            request.callback.callback(new Response(jsonObject));
        }
        return Response.SUCCESS;
    }
}
