package com.hihonor.quickengine;

import org.brivirel.bridge.Response;

public final class ChannelCloseCallback implements ChannelCallback {
    public final ActionRequest channel;

    public ChannelCloseCallback(ActionRequest actionRequest) {
        this.channel = actionRequest;
    }

    /**
     * A failure is only reported. The channel keeps its entry and the callback gets no SUCCESS.
     */
    @Override
    public final void onFail() {
        StatisticsReporter.reportError(200, "channel close failed.", this.channel.callback);
    }

    @Override
    public final void onSuccess() {
        org.brivirel.bridge.d channelManager = org.brivirel.bridge.d.a.a;
        // Boxing selects remove(Object), so the id is removed as a key, never as an index.
        channelManager.b.remove(Integer.valueOf(this.channel.channelId));
        this.channel.callback.a(Response.SUCCESS);
    }
}
