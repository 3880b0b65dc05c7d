package org.brivirel.honorcard.bridge;

import com.hihonor.quickengine.BridgeRequest;

/**
 * Answers a request with a bare code on the thread it is posted to.
 */
public final class CallbackPostTask implements Runnable {
    private final CallbackHybridFeature feature;
    private final BridgeRequest request;
    private final int code;

    public CallbackPostTask(CallbackHybridFeature feature, BridgeRequest request, int code) {
        this.feature = feature;
        this.request = request;
        this.code = code;
    }

    @Override
    public void run() {
        if (request.callback != null) {
            request.callback.callback(new Response(code, feature.getName()));
        }
    }
}
