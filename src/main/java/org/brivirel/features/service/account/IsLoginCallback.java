/*
 * Turns a login-check reply for an isLogin call into the caller's response. A result becomes
 * {"isLogin": true or false}, and an error passes its code and message through respondError.
 */
package org.brivirel.features.service.account;

import com.hihonor.quickengine.ActionRequest;
import com.hihonor.quickengine.Logger3;

import org.brivirel.bridge.Response;
import org.json.JSONException;
import org.json.JSONObject;

public final class IsLoginCallback implements AccountServiceClient.IsLoginListener {

    public final Account account;
    public final ActionRequest call;

    public IsLoginCallback(Account account, ActionRequest call) {
        this.account = account;
        this.call = call;
    }

    @Override
    public final void onError(int code, String msg) {
        Account.respondError(call, code, msg);
    }

    @Override
    public final void onResult(boolean isLogin) {
        ActionRequest call = this.call;
        JSONObject result = new JSONObject();
        try {
            result.put("isLogin", isLogin);
            call.callback.callback(new Response(result));
        } catch (JSONException e) {
            Logger3.error("Honor.Account", "handleIsLoginResult: JSONException");
            Logger3.debug("Honor.Account", "JSONException: " + e);
            // A JSON failure is reported to the caller as 200 instead of the result.
            Account.respondError(call, 200, "json exception!");
        }
    }

}
