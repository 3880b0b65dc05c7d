package com.hihonor.quickengine;

import android.os.Bundle;

import org.brivirel.honorcard.bridge.Response;

/**
 * Answers a card's location permission check with the reply of the permission service
 * ("permissions_granted"): success when granted, 201 when not, 200 when the check could not be
 * sent.
 */
public final class CheckPermissionCallback implements MessageCallback {
    public final BridgeRequest request;

    public CheckPermissionCallback(BridgeRequest request) {
        this.request = request;
    }

    @Override
    public void onSucceed(Bundle data) {
        request.callback.callback(data.getBoolean("permissions_granted")
                ? Response.SUCCESS : new Response(Response.CODE_USER_DENIED, "permission denied"));
    }

    @Override
    public void onFailed() {
        request.callback.callback(new Response(Response.CODE_GENERIC_ERROR, "send message failed"));
    }
}
