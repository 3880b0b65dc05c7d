package com.hihonor.quickengine;

import org.brivirel.honorcard.service.account.Account;
import org.brivirel.honorcard.service.account.CardAccount;

/**
 * Relays a developer-token result that came back from AccountService to the bridge caller: code 0
 * carries the token JSON, any other code an error message.
 */
public final class DeveloperTokenRemoteCallback implements CardAccount.DeveloperTokenListener {
    public final int kind;
    public final Account account;
    public final BridgeRequest request;

    public DeveloperTokenRemoteCallback(int kind, Account account, BridgeRequest request) {
        this.kind = kind;
        this.account = account;
        this.request = request;
    }

    @Override
    public void onDeveloperTokenResult(int resultCode, String resultStr) {
        if (resultCode == 0) {
            account.handleDeveloperTokenResult(resultStr, request);
        } else {
            account.respondError(request, resultCode, resultStr);
        }
    }
}
