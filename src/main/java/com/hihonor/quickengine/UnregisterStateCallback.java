package com.hihonor.quickengine;

import android.os.Bundle;

import java.util.Optional;

import org.brivirel.features.updater.HonorUpdater;
import org.brivirel.features.updater.HonorUpdater2;

/**
 * Answers a service.updater2 unregisterStateCallback with the result the updater service sent back; a failed
 * exchange answers the generic error.
 */
public final class UnregisterStateCallback implements MessageCallback {
    public final HonorUpdater2 updater;
    public final ActionRequest request;

    public UnregisterStateCallback(HonorUpdater2 updater, ActionRequest request) {
        this.updater = updater;
        this.request = request;
    }

    @Override
    public void onSucceed(Bundle data) {
        HonorUpdater2.handleCallbackResult(updater, request, data);
    }

    @Override
    public void onFailed() {
        Logger3.warning("HonorUpdater2", "unregisterStateCallback, callBackResult, onFailed");
        Optional.ofNullable(request.callback).ifPresent(callback -> callback.callback(HonorUpdater.jsonErrorResponse()));
    }
}
