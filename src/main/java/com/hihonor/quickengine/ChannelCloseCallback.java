/*
 * Completes a bridge channel-close request: on success it drops the request's instance id from the
 * shared registry and then answers SUCCESS, and on failure it answers with code 200 and a message,
 * leaving the registry untouched.
 */
package com.hihonor.quickengine;

import org.brivirel.honorcard.bridge.Response;

public final class ChannelCloseCallback implements ChannelCallback {
    public final BridgeRequest request;

    public ChannelCloseCallback(BridgeRequest bridgeRequest) {
        this.request = bridgeRequest;
    }

    @Override
    public final void onSuccess() {
        BridgeRequest request = this.request;
        org.brivirel.honorcard.bridge.InstanceRegistry.RegistryHolder.INSTANCE.instances.remove(Integer.valueOf(request.instanceId));
        request.callback.callback(Response.SUCCESS);
    }

    @Override
    public final void onFail() {
        this.request.callback.callback(new Response(200, "channel close failed."));
    }
}
