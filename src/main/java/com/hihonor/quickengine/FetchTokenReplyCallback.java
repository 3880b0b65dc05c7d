package com.hihonor.quickengine;

import android.os.Bundle;
import android.text.TextUtils;

/**
 * Hands the access token that the remote service answered (under "data") to the fetch waiting for
 * it; no token, or a failed request, ends in onFailed.
 */
public final class FetchTokenReplyCallback implements MessageCallback {
    public final AccessTokenHelper.Callback callback;

    public FetchTokenReplyCallback(AccessTokenHelper.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onSucceed(Bundle data) {
        String token = data.getString("data");
        if (TextUtils.isEmpty(token)) {
            callback.onFailed();
        } else {
            callback.callback(token);
        }
    }

    @Override
    public void onFailed() {
        callback.onFailed();
    }
}
