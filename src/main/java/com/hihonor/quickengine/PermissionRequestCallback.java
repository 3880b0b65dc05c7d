package com.hihonor.quickengine;

import android.os.Bundle;

import org.brivirel.honorcard.bridge.Response;

/**
 * Answers a card's permission request with the reply of CardPermissionActivity: its resultCode
 * (0 granted) and message in "data"; 200 when the request could not be sent.
 */
public final class PermissionRequestCallback implements MessageCallback {
    public final String pkg;
    public final BridgeRequest request;

    public PermissionRequestCallback(String pkg, BridgeRequest request) {
        this.pkg = pkg;
        this.request = request;
    }

    @Override
    public void onSucceed(Bundle data) {
        int code = data.getInt("resultCode", 200);
        Logger3.debug("CardPermissionManager", "requestPermission pkg is " + pkg + ",resultCode is " + code);
        request.callback.callback(code == 0 ? Response.SUCCESS : new Response(code, data.getString("data")));
    }

    @Override
    public void onFailed() {
        request.callback.callback(new Response(200, "send message failed"));
    }
}
