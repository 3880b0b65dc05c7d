package com.hihonor.quickengine;

import org.brivirel.bridge.Response;

public final class ChannelCloseCallback2 implements ChannelCallback {
    public final ActionRequest channel;

    public ChannelCloseCallback2(ActionRequest actionRequest) {
        this.channel = actionRequest;
    }

    /**
     * A failure is only reported. The channel keeps its entry and the callback gets no SUCCESS.
     */
    @Override
    public final void onFail() {
        ExceptionLogger.callbackError(200, "channel close failed.", this.channel.callback);
    }

    @Override
    public final void onSuccess() {
        org.brivirel.bridge.InstanceManager.Holder.instance.removeInstance(this.channel.instanceId);
        this.channel.callback.callback(Response.SUCCESS);
    }
}
