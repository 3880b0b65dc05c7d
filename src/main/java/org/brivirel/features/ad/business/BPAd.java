/*
 * Registers the ad feature "service.ad.bp" with one asynchronous action, getAdResource.
 * invokeInner reads the ad type from the request's JSON params, then asks HosGlobal for the booth
 * configuration. It passes a listener that carries this feature, the request, the ad type and the
 * params. It returns null for every action, so any result reaches the caller only through that
 * listener. consumeCallback lets other code complete a request through ErrorResponseConsumer.
 */
package org.brivirel.features.ad.business;

import com.hihonor.hos.api.global.HosGlobal;
import com.hihonor.quickengine.ActionRequest;
import com.hihonor.quickengine.ErrorResponseConsumer;
import com.hihonor.quickengine.Logger3;
import com.hihonor.quickengine.StringLogUtils;

import java.util.Optional;

import org.brivirel.bridge.Extension;
import org.brivirel.bridge.FeatureExtension;
import org.brivirel.bridge.Response;
import org.brivirel.bridge.annotation.ActionAnnotation;
import org.brivirel.bridge.annotation.FeatureExtensionAnnotation;
import org.json.JSONObject;

@FeatureExtensionAnnotation(
        name = "service.ad.bp",
        actions = {
            @ActionAnnotation(
                    name = "getAdResource",
                    mode = Extension.Mode.ASYNC)
        })
public class BPAd extends FeatureExtension {
    private static final String BUSINESS_PROMOTION_AD = "BusinessPromotionAd";
    private static final String ACTION_GET_AD_RESOURCE = "getAdResource";
    private static final String AD_TYPE = "adType";

    // Passes the request's callback to a new ErrorResponseConsumer; when the callback is null,
    // Optional skips the consumer and nothing happens.
    public static void consumeCallback(ActionRequest actionRequest) {
        Optional.ofNullable(actionRequest.callback).ifPresent(new ErrorResponseConsumer());
    }

    @Override
    public final String getName() {
        // Must stay equal to the name in the class annotation, which registers the same string.
        return "service.ad.bp";
    }

    @Override
    public final Response invokeInner(ActionRequest actionRequest) throws Exception {
        String action = actionRequest.action;
        Logger3.e(BUSINESS_PROMOTION_AD, "invokeInner: " + action);
        if (ACTION_GET_AD_RESOURCE.equals(action)) {
            Logger3.e(BUSINESS_PROMOTION_AD, "getAdResource");
            JSONObject jsonObject = actionRequest.getJSONParams();
            // optString yields an empty string rather than null when the params have no adType
            // entry.
            String adType = jsonObject.optString(AD_TYPE);
            StringLogUtils.logJoined("getAdResource, type: ", adType, BUSINESS_PROMOTION_AD);
            // The result is delivered later through BPAdBoothConfigListener, which holds this feature,
            // the request, the ad type and the params.
            HosGlobal.INSTANCE.getBoothConfig(
                    new BPAdBoothConfigListener(this, actionRequest, adType, jsonObject));
        }
        // Reached for getAdResource and for any other action name alike; no synchronous response
        // is ever produced.
        return null;
    }
}
