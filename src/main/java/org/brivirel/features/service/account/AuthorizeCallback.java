/*
 * Receives the outcome of an authorize request sent by Account and turns it into the reply for the
 * waiting ActionRequest. Result code 0 means success, and result then holds the authorization
 * code, which is returned together with the state from the original request. Any other code goes
 * to the caller as an error, with result as its message. The callback can also launch the
 * authorization screen with the sub app id and scopes it was built with.
 */
package org.brivirel.features.service.account;

import android.content.Context;
import android.content.Intent;

import com.hihonor.quickengine.ActionRequest;
import com.hihonor.quickengine.FeatureSwitch;
import com.hihonor.quickengine.Logger3;

import org.brivirel.bridge.Response;
import org.json.JSONException;
import org.json.JSONObject;

public final class AuthorizeCallback implements AccountServiceClient.AuthorizationListener {

    public final Account account;
    public final Context context;
    public final String appId;
    public final String[] scopes;
    public final ActionRequest call;
    public final String state;

    public AuthorizeCallback(
            Account account,
            Context context,
            String subAppId,
            String[] scopes,
            ActionRequest call,
            String state) {
        this.account = account;
        this.context = context;
        this.appId = subAppId;
        this.scopes = scopes;
        this.call = call;
        this.state = state;
    }

    @Override
    public final void onAuthorizationResult(int resultCode, String result) {
        ActionRequest call = this.call;
        // Example: code 0 with result "c1" and state "s1" sends {"code":"c1","state":"s1"} through
        // call.callback.
        if (resultCode == 0) {
            String state = this.state;
            Logger3.debug(
                    "Honor.Account",
                    "handleAuthorizeResult: code received");

            JSONObject resultJson = new JSONObject();
            try {
                resultJson.put("code", result);
                resultJson.put("state", state);
                call.callback.callback(new Response(resultJson));
            } catch (JSONException e) {
                Logger3.error("Honor.Account", "handleAuthorizeResult: occurs JSONException");
                Logger3.debug("Honor.Account", "handleAuthorizeResult: JSONException " + e);
                // A JSON failure is reported to the caller as 200.
                Account.respondError(call, 200, "json exception!");
            }
        } else {
            // Non-zero codes pass through unchanged, so codes such as 202 from the service reach
            // the caller as they are.
            Account.respondError(call, resultCode, result);
        }
    }

    @Override
    public final void onStartAuthorizationActivity() {
        // Targets this app's own package with the action <package>.action.ACCOUNT_AUTHORIZATION.
        // The extras use the keys that AuthorizationActivity.startAuthorization reads.
        String packageName = FeatureSwitch.FeatureSwitchHolder.INSTANCE.getPackageName();
        Intent intent = new Intent();
        intent.setPackage(packageName);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setAction(packageName + ".action.ACCOUNT_AUTHORIZATION");
        intent.putExtra("key_sub_app_id", appId);
        intent.putExtra("key_scope", scopes);
        // context is the application context Account passed in, and starting an activity from a
        // non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

}
