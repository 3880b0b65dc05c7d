package com.hihonor.quickengine;

import android.os.Bundle;

/**
 * Hands the remote service's answer to a fetchPkgToken call (the token under "data") on to the
 * call's PkgTokenCallback; a failed request gives no token.
 */
public final class PkgTokenReplyCallback implements MessageCallback {
    public final PkgTokenCallback callback;

    public PkgTokenReplyCallback(PkgTokenCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSucceed(Bundle data) {
        callback.onResult(data.getString("data"));
    }

    @Override
    public void onFailed() {
        callback.onResult(null);
    }
}
