package com.hihonor.quickengine;

import org.brivirel.bridge.Response;

/**
 * Sends a failure to a feature call's callback.
 */
public final class ResponseHelper {
    private ResponseHelper() {
    }

    /**
     * A null callback is skipped.
     */
    public static void sendError(int code, String msg, JsResponseCallback callback) {
        if (callback != null) {
            callback.callback(new Response(code, msg));
        }
    }
}
