package com.hihonor.quickengine;

/**
 * Hands the result of a login check on to the caller's callback. A null callback drops the
 * result.
 */
public final class LoginCallbackWrapper {
    public final LoginCallback callback;

    public LoginCallbackWrapper(LoginCallback callback) {
        this.callback = callback;
    }

    public final void onResult(int code, boolean loggedIn) {
        Logger2.info("CloudAccountImpl", "isLogin result: code = " + code + ", loggedIn = " + loggedIn, true);
        if (callback != null) {
            callback.onLoginChecked(code, loggedIn);
        }
    }
}
