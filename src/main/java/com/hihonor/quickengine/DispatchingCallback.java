package com.hihonor.quickengine;

import org.brivirel.bridge.Response;
import org.brivirel.features.service.account.Account;
import org.brivirel.features.service.account.AccountServiceClient;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hands an account service answer to the feature call it belongs to; the kind tells which answer
 * it is. Kind 4: the developer token, where code 0 carries the token JSON and any other code an
 * error message.
 */
public final class DispatchingCallback implements AccountServiceClient.DeveloperTokenListener {
    public final int kind;
    public final Account account;
    public final ActionRequest call;

    public DispatchingCallback(int kind, Account account, ActionRequest call) {
        this.kind = kind;
        this.account = account;
        this.call = call;
    }

    @Override
    public void onDeveloperTokenResult(int result, String developerTokenInfo) {
        Logger3.debug("Honor.Account", "getDeveloperToken result is " + result);
        if (result != 0) {
            Account.respondError(call, result, developerTokenInfo);
            return;
        }
        try {
            call.callback.callback(new Response(new JSONObject(developerTokenInfo)));
        } catch (JSONException e) {
            Logger3.error("Honor.Account", "handleDeveloperTokenResult: JSONException");
            Account.respondError(call, 200, "json exception!");
        }
    }
}
