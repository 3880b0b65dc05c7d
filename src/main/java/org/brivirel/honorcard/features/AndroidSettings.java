/*
 * Exposes one asynchronous action, getString, which reads a value from Android's system settings
 * by a caller-supplied key. handleAction checks the JSON parameters first. On bad input it sends
 * code 202 through the request callback and also returns that same response. On success the value
 * goes back through the callback as a JSON object with a value field, and the method itself
 * returns Response.SUCCESS.
 */
package org.brivirel.honorcard.features;

import android.content.ContentResolver;
import android.provider.Settings;
import android.text.TextUtils;

import com.hihonor.quickengine.BridgeRequest;

import org.brivirel.honorcard.bridge.Extension;
import org.brivirel.honorcard.bridge.FeatureExtension;
import org.brivirel.honorcard.bridge.Response;
import org.brivirel.honorcard.bridge.annotation.ActionAnnotation;
import org.brivirel.honorcard.bridge.annotation.FeatureExtensionAnnotation;
import org.json.JSONObject;

@FeatureExtensionAnnotation(
        name = "android.settings",
        actions = @ActionAnnotation(name = "getString", mode = Extension.Mode.ASYNC))
public class AndroidSettings extends FeatureExtension {
    /**
     * Name of the input parameter that holds the settings key; KEY_VALUE names the field in the
     * result object.
     */
    private static final String KEY_PARAM = "key";
    private static final String KEY_VALUE = "value";

    @Override
    public final String getName() {
        return "android.settings";
    }

    @Override
    public final Response handleAction(BridgeRequest request) throws Exception {
        JSONObject params = request.getJsonParams();
        // Each error path both calls back and returns the response, so the asynchronous caller and
        // the return value see the same 202 result.
        if (params == null) {
            Response response = new Response(202, "invalid params!");
            request.callback.callback(response);
            return response;
        }
        String key = params.optString(KEY_PARAM);
        // optString returns an empty string when the key is absent, so a missing key and an empty
        // one both take this branch.
        if (TextUtils.isEmpty(key)) {
            Response response = new Response(202, "key is null!");
            request.callback.callback(response);
            return response;
        }

        switch (request.action) {
            case "getString":
                {
                    JSONObject result = new JSONObject();
                    ContentResolver contentResolver =
                            request.getContext().getContentResolver();
                    String value = Settings.System.getString(contentResolver, key);
                    // Settings.System.getString gives null when the key has no entry; mapping it
                    // to an empty string means a caller cannot tell a missing setting from an
                    // empty one.
                    result.put(KEY_VALUE, value == null ? "" : value);
                    request.callback.callback(new Response(result));
                }
            default:
                break;
        }
        // An action other than getString gets here without any callback, yet still returns
        // Response.SUCCESS.
        return Response.SUCCESS;
    }
}
