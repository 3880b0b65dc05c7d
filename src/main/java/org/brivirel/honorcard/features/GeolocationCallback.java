/*
 * Delivers a location result to the card that asked for it, then tears down the pending location
 * request. onEvent turns the result into a response through CardGeolocation.buildResponse and
 * sends it through the request's callback. Both onEvent and onFinish then remove the geolocation's
 * timeout task from its main handler and clear that shared field.
 */
package org.brivirel.honorcard.features;

import com.hihonor.quickengine.BridgeRequest;
import com.hihonor.quickengine.LocationInfo;
import com.hihonor.quickengine.Utils;

import org.brivirel.honorcard.bridge.Response;
import org.json.JSONException;

public final class GeolocationCallback extends CardGeolocation.LocationRequest {

    public final CardGeolocation geolocation;

    public GeolocationCallback(CardGeolocation cardApplyGeolocation, BridgeRequest dh) {
        // LocationRequest is an inner class of CardGeolocation, so this qualified super call binds
        // the given instance as its enclosing object.
        cardApplyGeolocation.super(dh);
        this.geolocation = cardApplyGeolocation;
    }

    @Override
    public final void onEvent(int i, Object result) {
        try {
            LocationInfo location = (LocationInfo) result;
            Response buildLocationResponse = CardGeolocation.buildResponse(this.geolocation, i, location);
            this.request.callback.callback(buildLocationResponse);
        } catch (JSONException e) {
            Utils.logJsonError(e, new StringBuilder("Fail to callback location change, e is "), "CardApplyGeolocationFeature");
        }
        // Runs even when building the response failed, so the "getLocation" registration is
        // dropped after the first event either way.
        this.geolocation.cancelCallback("getLocation");

        this.geolocation.mainHandler.removeCallbacks(this.geolocation.timeoutTask);
        this.geolocation.timeoutTask = null;
    }

    @Override
    public final void onFinish() {
        super.onFinish();
        this.geolocation.mainHandler.removeCallbacks(this.geolocation.timeoutTask);
        this.geolocation.timeoutTask = null;
    }
}
