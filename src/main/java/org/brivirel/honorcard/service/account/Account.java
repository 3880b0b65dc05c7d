/*
 * Serves the service.account bridge feature: handleAction dispatches each request by action name,
 * answers getProvider at once, and returns Response.SUCCESS for the async actions, whose real
 * outcome arrives later through the request's callback. isLogin and getDeveloperToken run
 * in-process through CloudAccountHelper when HostInfo reports local mode; otherwise, and always
 * for authorize, the request is posted as a numbered message with a reply Messenger through the
 * CardAccount singleton's handler thread. Message codes 1, 2 and 3 and their bundle keys match
 * what AccountService.onInvokeAccepted reads. Failures go out through respondError with a numeric
 * code.
 */
package org.brivirel.honorcard.service.account;

import android.content.Context;
import android.os.Bundle;
import android.os.Messenger;
import android.text.TextUtils;

import com.hihonor.quickengine.BridgeRequest;
import com.hihonor.quickengine.BundleFactory;
import com.hihonor.quickengine.CloudAccountHelper;
import com.hihonor.quickengine.ContextHelper;
import com.hihonor.quickengine.DeveloperTokenLocalCallback;
import com.hihonor.quickengine.DeveloperTokenRemoteCallback;
import com.hihonor.quickengine.DeveloperTokenTask;
import com.hihonor.quickengine.FlagLogger;
import com.hihonor.quickengine.HostInfo;
import com.hihonor.quickengine.IsLoginTask;
import com.hihonor.quickengine.LogUtils;
import com.hihonor.quickengine.Logger3;

import java.util.ArrayList;

import org.brivirel.honorcard.bridge.Extension;
import org.brivirel.honorcard.bridge.FeatureExtension;
import org.brivirel.honorcard.bridge.Response;
import org.brivirel.honorcard.bridge.annotation.ActionAnnotation;
import org.brivirel.honorcard.bridge.annotation.FeatureExtensionAnnotation;
import org.brivirel.honorcard.features.R;
import org.json.JSONException;
import org.json.JSONObject;

@FeatureExtensionAnnotation(actions = {@ActionAnnotation(mode = Extension.Mode.SYNC, name = "getProvider", v8 = true), @ActionAnnotation(mode = Extension.Mode.ASYNC, name = "authorize"), @ActionAnnotation(mode = Extension.Mode.ASYNC, name = "getProfile", v8 = true), @ActionAnnotation(mode = Extension.Mode.ASYNC, name = "isLogin", v8 = true), @ActionAnnotation(mode = Extension.Mode.ASYNC, name = "getPhoneNumber", v8 = true), @ActionAnnotation(mode = Extension.Mode.ASYNC, name = "getEncryptedID", v8 = true), @ActionAnnotation(mode = Extension.Mode.ASYNC, name = "getDeveloperToken", v8 = true)}, name = "service.account")
public class Account extends FeatureExtension {

    public static final int DEFAULT_CODE;

    static {
        DEFAULT_CODE = 0;
        // Runs once when this class is initialized, advancing the shared
        // FeatureExtension.sessionId by 100.
        FeatureExtension.sessionId += 100;
    }

    // Shared by both isLogin callbacks: it wraps the flag as {"isLogin": true|false} and hands it
    // to the request's callback. If building or delivering the JSON raises JSONException, the
    // request gets error 200 instead.
    public static void handleIsLoginResult(Account account, BridgeRequest request, boolean isLogin) {
        JSONObject result = new JSONObject();
        try {
            result.put("isLogin", isLogin);
            request.callback.callback(new Response(result));
        } catch (JSONException e) {
            LogUtils.logException(e, new StringBuilder("handleIsLoginResult: JSONException is "), "Honor.Account");
            account.respondError(request, 200, "json exception!");
        }
    }

    @Override
    public final String getName() {
        return "service.account";
    }

    @Override
    public final Response handleAction(BridgeRequest bridgeRequest) throws JSONException {
        String action = bridgeRequest.action;
        Logger3.info("Honor.Account", "invokeInner: action=" + action);
        if ("getProvider".equals(action)) {
            // Fixed provider identifier; nothing is looked up.
            return new Response("honor");
        }
        if ("authorize".equals(action)) {
            Context applicationContext = bridgeRequest.nativeInterface.getActivity().getApplicationContext();
            JSONObject params = new JSONObject(bridgeRequest.getRawParams());
            String appId = params.optString("appid");
            String type = params.optString("type");
            String scope = params.optString("scope");
            String state = params.optString("state");
            // Checks run in order: empty appid first, then type. Only "code" goes on; "token" gets
            // its own unsupported message, and anything else, including a missing type that
            // optString turns into "", is reported as unknown. All three use code 202.
            if (TextUtils.isEmpty(appId)) {
                Logger3.error("Honor.Account", "authorize: appid is empty");
                respondError(bridgeRequest, 202, "appid is empty");
            } else if ("token".equals(type)) {
                Logger3.error("Honor.Account", "authorize: unsupported type: " + type);
                respondError(bridgeRequest, 202, "unsupported type: " + type);
            } else if (!"code".equals(type)) {
                Logger3.error("Honor.Account", "authorize: unknown type: " + type);
                respondError(bridgeRequest, 202, "unknown type: " + type);
            } else {
                // A missing or empty scope falls back to the base profile scope instead of
                // failing.
                if (TextUtils.isEmpty(scope)) {
                    Logger3.warn("Honor.Account", "authorize: scope is empty");
                    scope = "scope.baseProfile";
                }
                // Maps the requested scope to account scopes: scope.baseProfile gives [profile,
                // openid]; scope.basePhone and scope.basePhoneProfile both give [profile, openid,
                // mobile-number scope read from resources].
                ArrayList scopeList = new ArrayList(3);
                if ("scope.baseProfile".equals(scope)) {
                    scopeList.add("profile");
                    scopeList.add("openid");
                } else if ("scope.basePhone".equals(scope) || "scope.basePhoneProfile".equals(scope)) {
                    scopeList.add("profile");
                    scopeList.add("openid");
                    scopeList.add(ContextHelper.getContext(applicationContext).getString(R.string.scope_mobile_number));
                } else {
                    Logger3.error("Honor.Account", "authorize: unsupported scope: " + scope);
                    respondError(bridgeRequest, 202, "unsupported scope: " + scope);
                    // The error has already been sent, so the bridge call itself still ends with
                    // SUCCESS.
                    return Response.SUCCESS;
                }
                Logger3.info("Honor.Account", "authorize: type=" + type + ", scope=" + scope);
                // Copied to an array because both the Bundle and AuthorizationRequest take
                // String[].
                String[] scopeArray = new String[scopeList.size()];
                scopeList.toArray(scopeArray);
                CardAccount cardAccount = CardAccount.InstanceHolder.instance;
                // Holds what the handler needs to answer this bridge request once the reply
                // message arrives; the handler is built on the CardAccount handler thread's
                // looper, so the reply is handled there and not on the caller's thread.
                AuthorizationRequest authorizationRequest = new AuthorizationRequest(this, applicationContext, appId, scopeArray, bridgeRequest, state);
                Logger3.info("CardAccount", "authorizeWithUserConsent: enter");
                CardAccount.AuthorizationHandler authorizationHandler = new CardAccount.AuthorizationHandler(cardAccount.handlerThread.getLooper(), authorizationRequest);
                Messenger messenger = new Messenger(authorizationHandler);
                // Message code 1 carries key_sub_app_id and key_scope, the keys AccountService
                // reads when what == 1; replies come back through the Messenger that wraps the
                // handler.
                Bundle bundle = BundleFactory.create("key_sub_app_id", appId);
                bundle.putStringArray("key_scope", scopeArray);
                cardAccount.sendRequest(1, bundle, messenger, authorizationHandler);
            }
        } else if ("getProfile".equals(action)) {
            // getProfile, getPhoneNumber and getEncryptedID are declared actions but each answers
            // error 203.
            respondError(bridgeRequest, 203, "unsupported operation");
        } else if ("isLogin".equals(action)) {
            // Local mode checks login in this process through CloudAccountHelper; otherwise the
            // request goes out as message code 3 with an empty bundle.
            if (HostInfo.Holder.INSTANCE.isLocalMode()) {
                Logger3.info("Honor.Account", "isLogin4Local");
                Context context = bridgeRequest.getContext();
                IsLoginLocalCallback isLoginLocalCallback = new IsLoginLocalCallback(this, bridgeRequest);
                IsLoginTask isLoginTask = new IsLoginTask(isLoginLocalCallback);
                CloudAccountHelper.isLogin(context, isLoginTask);
            } else {
                Logger3.info("Honor.Account", "isLogin4Remote");
                CardAccount cardAccount = CardAccount.InstanceHolder.instance;
                IsLoginRemoteCallback isLoginRemoteCallback = new IsLoginRemoteCallback(this, bridgeRequest);
                Logger3.info("CardAccount", "isLogin: enter");
                CardAccount.IsLoginHandler isLoginHandler = new CardAccount.IsLoginHandler(cardAccount.handlerThread.getLooper(), isLoginRemoteCallback);
                Messenger messenger = new Messenger(isLoginHandler);
                cardAccount.sendRequest(3, new Bundle(), messenger, isLoginHandler);
            }
        } else if ("getPhoneNumber".equals(action)) {
            respondError(bridgeRequest, 203, "unsupported operation");
        } else if ("getEncryptedID".equals(action)) {
            respondError(bridgeRequest, 203, "unsupported operation");
        } else if ("getDeveloperToken".equals(action)) {
            String packageName = bridgeRequest.getPackage();
            Logger3.info("Honor.Account", "getDeveloperToken: pkgName=" + packageName);
            // An empty package name is rejected with 206 before either path runs, so a code 2
            // message sent from here carries a non-empty key_package_name.
            if (TextUtils.isEmpty(packageName)) {
                Logger3.error("Honor.Account", "getDeveloperToken: pkgName is empty");
                respondError(bridgeRequest, 206, "pkgName is empty");
            } else if (HostInfo.Holder.INSTANCE.isLocalMode()) {
                Logger3.info("Honor.Account", "getDeveloperToken4Local pkg is " + packageName);
                Context context = bridgeRequest.getContext();
                DeveloperTokenLocalCallback localCallback = new DeveloperTokenLocalCallback(this, packageName, bridgeRequest);
                DeveloperTokenTask developerTokenTask = new DeveloperTokenTask(context, packageName, localCallback);
                // The token task is handed to CloudAccountHelper.isLogin, the same entry point the
                // login check uses.
                CloudAccountHelper.isLogin(context, developerTokenTask);
            } else {
                LogUtils.logJoined("getDeveloperToken4Remote pkg is ", packageName, "Honor.Account");
                CardAccount cardAccount = CardAccount.InstanceHolder.instance;
                DeveloperTokenRemoteCallback remoteCallback = new DeveloperTokenRemoteCallback(4, this, bridgeRequest);
                Logger3.info("CardAccount", "getDeveloperToken: pkgName=" + packageName);
                CardAccount.DeveloperTokenHandler developerTokenHandler = new CardAccount.DeveloperTokenHandler(cardAccount.handlerThread.getLooper(), remoteCallback);
                Messenger messenger = new Messenger(developerTokenHandler);
                cardAccount.sendRequest(2, BundleFactory.create("key_package_name", packageName), messenger, developerTokenHandler);
            }
        }
        return Response.SUCCESS;
    }

    // Forwards an already serialized token result as a JSON object; text that fails to parse
    // yields error 200 instead.
    public final void handleDeveloperTokenResult(String json, BridgeRequest bridgeRequest) {
        try {
            bridgeRequest.callback.callback(new Response(new JSONObject(json)));
        } catch (JSONException e) {
            LogUtils.logException(e, new StringBuilder("handleDeveloperTokenResult: occurs JSONException is "), "Honor.Account");
            respondError(bridgeRequest, 200, "json exception!");
        }
    }

    // Single exit for errors: the code and message go to FlagLogger.sendError with the request's
    // callback. Codes used here are 200 for JSON failures, 202 for bad authorize arguments, 203
    // for unsupported actions and 206 for an empty package name.
    public final void respondError(BridgeRequest bridgeRequest, int code, String message) {
        FlagLogger.sendError(code, message, bridgeRequest.callback);
    }
}
