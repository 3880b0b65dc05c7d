package com.hihonor.quickengine;

import org.brivirel.honorcard.service.account.CardAccount;

/**
 * The login check of a card's isLogin call: a negative code from the check is an error, any other
 * code hands on whether an account is signed in.
 */
public final class IsLoginTask implements LoginCallback {
    public final CardAccount.IsLoginListener listener;

    public IsLoginTask(CardAccount.IsLoginListener listener) {
        this.listener = listener;
    }

    @Override
    public void onLoginChecked(int code, boolean loggedIn) {
        Logger3.info("HonorAccount", "isLogin::result: isLogin = " + loggedIn + " , code = " + code);
        if (code < 0) {
            listener.onError(code, "check login failed");
        } else {
            listener.onResult(loggedIn);
        }
    }
}
