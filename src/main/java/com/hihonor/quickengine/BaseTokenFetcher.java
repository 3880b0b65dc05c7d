/*
 * Holds token-refresh logic that goes through a TokenCallback stored in a public field.
 * checkTokenExpired logs every response code other than "0". On "9005" it clears the callback's
 * listener registry, removes the stored token and requests a new one. fetchToken makes that
 * request while holding the callback's monitor, or returns a failed bean when no callback is set.
 */
package com.hihonor.quickengine;

import com.hihonor.pkiauth.pki.model.resp.FetchTokenBean;

public abstract class BaseTokenFetcher<Token> implements MediaTypeConstants<Token> {
    public TokenCallback<Token> callback;

    public final boolean checkTokenExpired(String tag, String code, String message) {
        if (!"0".equals(code)) {
            Logger2.e(tag, "checkTokenExpiredOnResponse() | Code: " + code + " | Message: " + message);
        }
        if ("9005".equals(code)) {
            TokenCallback<Token> tokenCallback = this.callback;
            if (tokenCallback != null) {
                tokenCallback.getListenerRegistry().clear();
                tokenCallback.removeToken2();
            }
            fetchToken();
            // true signals that an expiry code was seen and a new token was requested; the outcome
            // of that request is not checked here.
            return true;
        }
        return false;
    }

    @Override
    public final FetchTokenBean fetchToken() {
        TokenCallback<Token> tokenCallback = this.callback;
        if (tokenCallback == null) {
            FetchTokenBean fetchTokenBean2 = new FetchTokenBean();
            fetchTokenBean2.isSuccess = false;
            fetchTokenBean2.message = "mBase is null";
            return fetchTokenBean2;
        }
        // Locking on the callback serialises concurrent token requests made through the same
        // callback.
        synchronized (tokenCallback) {
            return this.callback.syncRequestToken2();
        }
    }
}
