/*
 * Exposes a quick-app feature that reads one named string from the Android system settings table.
 * invokeInner rejects missing params or an empty key by both sending and returning an
 * illegal-argument response; otherwise the getString action queries Settings.System and delivers
 * the value through the callback, and the method returns success.
 */
package org.brivirel.features;

import android.provider.Settings;
import android.text.TextUtils;

import com.hihonor.quickengine.ActionRequest;
import com.hihonor.quickengine.HelperUtilsKt;

import org.brivirel.bridge.Extension;
import org.brivirel.bridge.FeatureExtension;
import org.brivirel.bridge.Response;
import org.brivirel.bridge.annotation.ActionAnnotation;
import org.brivirel.bridge.annotation.FeatureExtensionAnnotation;
import org.json.JSONObject;

/**
 * This feature provides an API for quick apps to read system settings strings.
 */
@FeatureExtensionAnnotation(name = "android.settings",
        actions = {@ActionAnnotation(name = "getString", mode = Extension.Mode.ASYNC)})
public class AndroidSettings extends FeatureExtension {

    private static final String KEY = "key";

    private static final String VALUE = "value";

    private static final String EMPTY_STRING = "";

    @Override
    public final Response invokeInner(ActionRequest request) throws Exception {
        JSONObject data = request.getJSONParams();
        if (data == null) {
            Response response = new Response(Response.CODE_ILLEGAL_ARGUMENT, "invalid params!");
            request.callback.callback(response);
            return response;
        }
        // optString yields an empty string for an absent key, so the check below covers both
        // missing and blank keys.
        final String key = data.optString(KEY);
        if (TextUtils.isEmpty(key)) {
            Response response = new Response(Response.CODE_ILLEGAL_ARGUMENT, "key is null!");
            request.callback.callback(response);
            return response;
        }
        switch (request.action) {
            case "getString": {
                JSONObject resultData = new JSONObject();
                String value =
                        Settings.System.getString(request.applicationContext.getContext().getContentResolver(),
                                key);
                // A setting that does not exist comes back as null and is reported as an empty
                // string, so callers cannot tell absent from empty.
                resultData.put(VALUE, value == null ? EMPTY_STRING : value);
                HelperUtilsKt.deliverResponse(resultData, request.callback);
                break;
            }
            // Other action names get no callback, yet the method still returns success.
            default:
                break;
        }
        return Response.SUCCESS;
    }

    @Override
    public final String getName() {
        return "android.settings";
    }
}
