package com.hihonor.quickengine;

import android.os.Bundle;

import org.brivirel.honorcard.bridge.Response;
import org.brivirel.honorcard.features.ad.business.BPAd;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answers a business promotion ad call with the reply of the platform's remote service, which
 * sends the response as JSON under "data"; no reply is a generic error.
 */
public final class BPAdCallback implements MessageCallback {
    public final BPAd bpAd;
    public final BridgeRequest request;

    public BPAdCallback(BPAd bpAd, BridgeRequest request) {
        this.bpAd = bpAd;
        this.request = request;
    }

    @Override
    public void onSucceed(Bundle data) {
        String json = data.getString("data");
        Response response;
        if (json == null) {
            response = Response.ERROR;
        } else {
            try {
                response = Response.fromJSON(new JSONObject(json));
            } catch (JSONException e) {
                response = new Response(Response.CODE_GENERIC_ERROR, "bad reply: " + e.getMessage());
            }
        }
        request.callback.callback(response);
    }

    @Override
    public void onFailed() {
        request.callback.callback(Response.ERROR);
    }
}
