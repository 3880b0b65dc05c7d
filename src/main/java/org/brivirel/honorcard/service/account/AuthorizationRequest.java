/*
 * Listener for a bridge authorization request. onStartAuthorization launches the card platform's
 * account-authorization activity with the sub-app id and scopes. onAuthorizationResult answers the
 * bridge callback with a JSON object holding the code and this request's state, or passes the
 * error to account.respondError.
 */
package org.brivirel.honorcard.service.account;

import android.content.Context;
import android.content.Intent;

import com.hihonor.quickengine.BridgeRequest;
import com.hihonor.quickengine.HostInfo;
import com.hihonor.quickengine.Logger3;

import org.brivirel.honorcard.bridge.Response;
import org.json.JSONException;
import org.json.JSONObject;

public final class AuthorizationRequest implements CardAccount.AuthorizationListener {

    public final String[] scopes;
    public final String subAppId;
    /**
     * Echoed unchanged next to the code in the success response.
     */
    public final String state;
    public final BridgeRequest callback;
    public final Account account;
    public final Context context;

    public AuthorizationRequest(Account account, Context context, String subAppId, String[] scopes,
            BridgeRequest callback, String state) {
        this.account = account;
        this.context = context;
        this.subAppId = subAppId;
        this.scopes = scopes;
        this.callback = callback;
        this.state = state;
    }

    @Override
    public void onAuthorizationResult(int resultCode, String resultStr) {
        // Only 0 is success; 200 and 201 from the account helpers go to respondError with their
        // code and text unchanged.
        if (resultCode == 0) {
            Logger3.debug("Honor.Account", "handleAuthorizeResult: code received");
            JSONObject object = new JSONObject();
            try {
                object.put("code", resultStr);
                object.put("state", state);
                callback.callback.callback(new Response(object));
            } catch (JSONException e) {
                Logger3.error("Honor.Account", "handleAuthorizeResult: occurs JSONException");
                Logger3.debug("Honor.Account", "handleAuthorizeResult: JSONException " + e);
                // A failure building the JSON becomes error 200 "json exception!" instead of a
                // missing response.
                account.respondError(callback, 200, "json exception!");
            }
        } else {
            account.respondError(callback, resultCode, resultStr);
        }
    }

    @Override
    public void onStartAuthorization() {
        String cardPlatform = ((HostInfo.Holder) null).instance.getCardPlatform();
        Intent intent = new Intent();
        // The platform package name is both the target package and the action prefix, so the
        // activity must be declared by that package.
        intent.setPackage(cardPlatform);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setAction(cardPlatform + ".action.card.ACCOUNT_AUTHORIZATION");
        intent.putExtra("key_sub_app_id", subAppId);
        intent.putExtra("key_scope", scopes);
        // FLAG_ACTIVITY_NEW_TASK is needed when the context is not an Activity, as Android
        // requires for startActivity from other contexts.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
