package com.hihonor.quickengine;

import org.brivirel.honorcard.service.account.Account;
import org.brivirel.honorcard.service.account.CardAccount;

/**
 * Relays a locally run developer-token request to the bridge caller: code 0 carries the token
 * JSON, any other code an error message.
 */
public final class DeveloperTokenLocalCallback implements CardAccount.DeveloperTokenListener {
    public final Account account;
    public final String packageName;
    public final BridgeRequest request;

    public DeveloperTokenLocalCallback(Account account, String packageName, BridgeRequest request) {
        this.account = account;
        this.packageName = packageName;
        this.request = request;
    }

    @Override
    public void onDeveloperTokenResult(int resultCode, String resultStr) {
        Logger3.debug("Honor.Account", "getDeveloperToken4Local pkg is " + packageName + ", resultCode is " + resultCode);
        if (resultCode == 0) {
            account.handleDeveloperTokenResult(resultStr, request);
        } else {
            account.respondError(request, resultCode, resultStr);
        }
    }
}
