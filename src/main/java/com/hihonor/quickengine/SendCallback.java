package com.hihonor.quickengine;

import android.os.Bundle;

import java.util.Optional;

import org.brivirel.honorcard.features.updater.HonorUpdater;

/**
 * Hands the updater service's answer to a one-shot updater action on to the card's callback; a
 * failed request answers Response.ERROR.
 */
public final class SendCallback implements MessageCallback {
    public final HonorUpdater updater;
    public final BridgeRequest request;

    public SendCallback(HonorUpdater updater, BridgeRequest request) {
        this.updater = updater;
        this.request = request;
    }

    @Override
    public void onSucceed(Bundle data) {
        HonorUpdater.callBackResult(updater, request, data);
    }

    @Override
    public void onFailed() {
        Logger3.error("HonorUpdater", request.action + ", onFailed");
        Optional.ofNullable(request.callback).ifPresent(new ErrorCallbackConsumer());
    }
}
