package com.hihonor.quickengine;

import android.content.Context;

import org.brivirel.honorcard.service.account.CardAccount;

/**
 * The developer-token request of a card: once the login check has finished it goes on as the
 * app's request does, and the result reaches the card's listener.
 */
public final class DeveloperTokenTask implements LoginCallback {
    public final DeveloperTokenCallback request;

    public DeveloperTokenTask(Context context, String packageName, CardAccount.DeveloperTokenListener listener) {
        this.request = new DeveloperTokenCallback(context, packageName, listener::onDeveloperTokenResult);
    }

    @Override
    public void onLoginChecked(int code, boolean loggedIn) {
        request.onLoginChecked(code, loggedIn);
    }
}
