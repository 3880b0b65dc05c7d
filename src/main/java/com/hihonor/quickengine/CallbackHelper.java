package com.hihonor.quickengine;

import org.brivirel.honorcard.bridge.Response;

/**
 * Answers a card feature call with a result built in a CardResultBuilder.
 */
public final class CallbackHelper {
    private CallbackHelper() {
    }

    /**
     * Hands the result, as a JSON object, to the callback as a successful response.
     */
    public static void sendResult(CardResultBuilder result, BridgeRequest.Callback callback) {
        callback.callback(new Response(result.toJSON()));
    }
}
