package com.hihonor.quickengine;

import android.text.TextUtils;

import org.brivirel.honorcard.features.Fetch;

/**
 * Answers a fetchPkgToken call with the token the platform's remote service handed out: code 0
 * and the token as text, or code 200 when there is none.
 */
public final class PkgTokenCallback {
    public final Fetch fetch;
    public final BridgeRequest request;

    public PkgTokenCallback(Fetch fetch, BridgeRequest request) {
        this.fetch = fetch;
        this.request = request;
    }

    public void onResult(String token) {
        CardResultBuilder result = new CardResultBuilder();
        if (!TextUtils.isEmpty(token)) {
            Logger3.info("Card.Fetch", "Remote | fetchToken isSucceed = true");
            result.putInt(0, "code");
            result.putString("data", token);
        } else {
            Logger3.info("Card.Fetch", "Remote | fetchToken isSucceed = false");
            result.putInt(200, "code");
            result.putString("data", "Get device token by [" + Fetch.getRequestPackage(request) + "] failed!!");
        }
        CallbackHelper.sendResult(result, request.callback);
    }
}
