/*
 * Delivers the login state that CardAccount.IsLoginHandler hands over back to the waiting Account
 * bridge request. A result becomes the isLogin JSON response, and an error is forwarded with its
 * original code and message. Unlike the local callback, it logs nothing.
 */
package org.brivirel.honorcard.service.account;

import com.hihonor.quickengine.BridgeRequest;

public final class IsLoginRemoteCallback implements CardAccount.IsLoginListener {

    public final Account account;

    public final BridgeRequest request;

    public IsLoginRemoteCallback(Account account, BridgeRequest bridgeRequest) {
        this.account = account;
        this.request = bridgeRequest;
    }

    @Override // org.brivirel.honorcard.service.account.CardAccount.IsLoginListener
    public final void onError(int errorCode, String errorMessage) {
        int defaultCode = Account.DEFAULT_CODE;
        this.account.respondError(this.request, errorCode, errorMessage);
    }

    @Override // org.brivirel.honorcard.service.account.CardAccount.IsLoginListener
    public final void onResult(boolean isLogin) {
        Account.handleIsLoginResult(this.account, this.request, isLogin);
    }
}
