/*
 * Adapts the in-process login check to an Account bridge request: onResult turns the flag into the
 * isLogin JSON response through Account.handleIsLoginResult, and onError passes the error code and
 * message to respondError unchanged. Both paths log the outcome at debug level first. Account
 * creates one instance per local isLogin call, each bound to that call's request.
 */
package org.brivirel.honorcard.service.account;

import com.hihonor.quickengine.BridgeRequest;
import com.hihonor.quickengine.Logger3;

public final class IsLoginLocalCallback implements CardAccount.IsLoginListener {

    public final Account account;

    public final BridgeRequest request;

    public IsLoginLocalCallback(Account account, BridgeRequest bridgeRequest) {
        this.account = account;
        this.request = bridgeRequest;
    }

    @Override // org.brivirel.honorcard.service.account.CardAccount.IsLoginListener
    public final void onError(int errorCode, String errorMessage) {
        Logger3.debug("Honor.Account", "isLogin4Local errorCode is " + errorCode + ",errorMessage is " + errorMessage);
        int defaultCode = Account.DEFAULT_CODE;
        this.account.respondError(this.request, errorCode, errorMessage);
    }

    @Override // org.brivirel.honorcard.service.account.CardAccount.IsLoginListener
    public final void onResult(boolean isLogin) {
        Logger3.debug("Honor.Account", "isLogin4Local isLogin is " + isLogin);
        Account.handleIsLoginResult(this.account, this.request, isLogin);
    }
}
