package com.hihonor.quickengine;

import android.os.Bundle;

import java.util.Optional;

import org.brivirel.honorcard.features.updater.HonorUpdater;

/**
 * Hands the updater service's state reports for registerStateCallback on to the card's callback,
 * as long as the updater feature is active; a failed registration answers Response.ERROR.
 */
public final class RegisterCallback implements MessageCallback {
    public final HonorUpdater updater;
    public final BridgeRequest request;

    public RegisterCallback(HonorUpdater updater, BridgeRequest request) {
        this.updater = updater;
        this.request = request;
    }

    @Override
    public void onSucceed(Bundle data) {
        if (!updater.active.get()) {
            Logger3.debug("HonorUpdater", request.action + ", updater inactive, state dropped");
            return;
        }
        HonorUpdater.callBackResult(updater, request, data);
    }

    @Override
    public void onFailed() {
        Logger3.error("HonorUpdater", request.action + ", onFailed");
        Optional.ofNullable(request.callback).ifPresent(new ErrorCallbackConsumer());
    }
}
