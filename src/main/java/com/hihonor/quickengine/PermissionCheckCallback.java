package com.hihonor.quickengine;

import android.os.Bundle;

import org.brivirel.honorcard.bridge.Response;

/**
 * Answers a card's permission check with the permissions_granted reply of
 * RemotePermissionService: success when granted, 201 when not, 200 when the check could not be sent.
 */
public final class PermissionCheckCallback implements MessageCallback {
    public final BridgeRequest request;

    public PermissionCheckCallback(BridgeRequest request) {
        this.request = request;
    }

    @Override
    public void onSucceed(Bundle data) {
        boolean granted = data.getBoolean("permissions_granted", false);
        Logger3.debug("CardPermissionManager", "checkPermissions granted is " + granted);
        request.callback.callback(granted ? Response.SUCCESS : new Response(201, "permission denied"));
    }

    @Override
    public void onFailed() {
        request.callback.callback(new Response(200, "send message failed"));
    }
}
