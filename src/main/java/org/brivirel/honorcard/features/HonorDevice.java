/*
 * Answers the getCardInfo action with JSON naming the host package, the card mode and the device
 * type. handleAction builds this object with buildCardInfo and turns a JSON or security failure
 * into an exception response. It delivers the result through the request callback and returns
 * Response.SUCCESS to its direct caller.
 */
package org.brivirel.honorcard.features;

import android.content.Context;

import com.hihonor.quickengine.BridgeRequest;
import com.hihonor.quickengine.common.utils.DeviceUtilsKt;

import org.brivirel.honorcard.bridge.AbstractExtension;
import org.brivirel.honorcard.bridge.Extension;
import org.brivirel.honorcard.bridge.FeatureExtension;
import org.brivirel.honorcard.bridge.Response;
import org.brivirel.honorcard.bridge.annotation.ActionAnnotation;
import org.brivirel.honorcard.bridge.annotation.FeatureExtensionAnnotation;
import org.brivirel.honorcard.render.RootView;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * {@link HonorDevice} is a feature that provides some actions related to
 * honor smart device.
 */
@FeatureExtensionAnnotation(
        name = HonorDevice.FEATURE_NAME,
        actions = {
                @ActionAnnotation(
                        name = HonorDevice.ACTION_GET_CARD_INFO,
                        mode = Extension.Mode.ASYNC
                )
        },
        residentType = FeatureExtensionAnnotation.ResidentType.USEABLE
)
public class HonorDevice extends FeatureExtension {
    static final String FEATURE_NAME = "system.honorDevice";
    static final String ACTION_GET_CARD_INFO = "getCardInfo";

    // Keys of the JSON object returned by getCardInfo.
    static final String NAME_PKGNAME = "pkgName";
    static final String NAME_CARD_MODE = "cardMode";
    static final String NAME_DEVICE_TYPE = "deviceType";

    @Override
    public final String getName() {
        return FEATURE_NAME;
    }

    @Override
    public final Response handleAction(BridgeRequest request) throws JSONException {
        String action = request.action;

        if (ACTION_GET_CARD_INFO.equals(action)) {
            Response response;
            try {
                JSONObject cardInfo = buildCardInfo(request);
                response = new Response(cardInfo);
            } catch (JSONException e) {
                response = AbstractExtension.getExceptionResponse(e, ACTION_GET_CARD_INFO);
            } catch (SecurityException e) {
                response = AbstractExtension.getExceptionResponse(e, ACTION_GET_CARD_INFO);
            }
            request.callback.callback(response);
        }
        return Response.SUCCESS;
    }

    // cardMode is 0 when the native interface has no root view. The device type checks tablet
    // first, then foldable, then defaults to "phone": a device on which both checks hold reports
    // "tablet". Example result: {"pkgName": <context package>, "cardMode": 0, "deviceType":
    // "phone"}.
    public final JSONObject buildCardInfo(BridgeRequest req) throws JSONException {
        Context context = req.nativeInterface.getContext();
        JSONObject cardInfo = new JSONObject();
        cardInfo.put(NAME_PKGNAME, context.getPackageName());
        RootView rootView = req.nativeInterface.getRootView();
        cardInfo.put(NAME_CARD_MODE, (rootView == null) ? 0 : rootView.mCardModel);
        String deviceType = "phone";
        if (DeviceUtilsKt.isTabletEnabled()) {
            deviceType = "tablet";
        }
        else if (DeviceUtilsKt.isFoldDeviceEnabled()) {
            deviceType = "foldDevice";
        }
        cardInfo.put(NAME_DEVICE_TYPE, deviceType);
        return cardInfo;
    }
}
