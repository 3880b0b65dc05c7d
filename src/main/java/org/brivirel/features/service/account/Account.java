/*
 * Serves the service.account feature actions. getProvider answers synchronously with "honor",
 * while getProfile, getPhoneNumber and getEncryptedID reply with error 203. authorize, isLogin and
 * getDeveloperToken are forwarded as Messenger messages to AccountServiceClient, and the handlers
 * built on the client's worker thread pass the replies to the callback objects created here. For
 * the asynchronous actions invokeInner returns Response.SUCCESS at once, and the real result or
 * error is delivered later through call.callback. Message codes 1, 3 and 2 match the cases
 * AccountService dispatches on.
 */
package org.brivirel.features.service.account;

import android.content.Context;
import android.os.Bundle;
import android.os.Messenger;
import android.text.TextUtils;

import com.hihonor.quickengine.ActionRequest;
import com.hihonor.quickengine.BundleFactory;
import com.hihonor.quickengine.DispatchingCallback;
import com.hihonor.quickengine.Logger3;
import com.hihonor.quickengine.ResponseHelper;

import java.util.ArrayList;

import org.brivirel.bridge.Extension;
import org.brivirel.bridge.FeatureExtension;
import org.brivirel.bridge.Response;
import org.brivirel.bridge.annotation.ActionAnnotation;
import org.brivirel.bridge.annotation.FeatureExtensionAnnotation;
import org.json.JSONException;
import org.json.JSONObject;

@FeatureExtensionAnnotation(
        actions = {
                @ActionAnnotation(name = "getProvider", mode = Extension.Mode.SYNC),
                @ActionAnnotation(name = "authorize", mode = Extension.Mode.ASYNC),
                @ActionAnnotation(name = "getProfile", mode = Extension.Mode.ASYNC),
                @ActionAnnotation(name = "isLogin", mode = Extension.Mode.ASYNC),
                @ActionAnnotation(name = "getPhoneNumber", mode = Extension.Mode.ASYNC),
                @ActionAnnotation(name = "getEncryptedID", mode = Extension.Mode.ASYNC),
                @ActionAnnotation(name = "getDeveloperToken", mode = Extension.Mode.ASYNC)
        }, name = "service.account")
public class Account extends FeatureExtension {

    public static final int DEFAULT_CODE = 0;

    @Override
    public final String getName() {
        return "service.account";
    }

    @Override
    public final Response invokeInner(ActionRequest call) throws JSONException {
        String action = call.action;
        Logger3.info("Honor.Account", "invokeInner: action=" + action);
        if ("getProvider".equals(action)) {
            return new Response("honor");
        } else if ("authorize".equals(action)) {
            Context context = call.nativeInterface.getContext().getApplicationContext();
            // Malformed raw params throw JSONException out of invokeInner before any callback is
            // sent. Missing fields read as empty strings through optString.
            JSONObject params = new JSONObject(call.getRawParams());
            String appId = params.optString("appid");
            String type = params.optString("type");
            String scope = params.optString("scope");
            String state = params.optString("state");
            // appid must be non-empty and type must be exactly "code". "token" and any other
            // value, including an empty one, are refused with 202 and differing messages.
            if (TextUtils.isEmpty(appId)) {
                Logger3.error("Honor.Account", "authorize: appid is empty");
                respondError(call, 202, "appid is empty");
            } else if ("token".equals(type)) {
                Logger3.error("Honor.Account", "authorize: unsupported type: " + type);
                respondError(call, 202, "unsupported type: " + type);
            } else if (!"code".equals(type)) {
                Logger3.error("Honor.Account", "authorize: unknown type: " + type);
                respondError(call, 202, "unknown type: " + type);
            } else {
                // An empty scope defaults to the base profile scope.
                if (TextUtils.isEmpty(scope)) {
                    Logger3.warn("Honor.Account", "authorize: scope is empty");
                    scope = "scope.baseProfile";
                }
                ArrayList<String> scopeList = new ArrayList<>(3);
                // Maps the requested scope to account scopes. "scope.baseProfile" gives [profile,
                // openid]. "scope.basePhone" or "scope.basePhoneProfile" gives those two plus the
                // scope_mobile_number string. Anything else is refused with 202.
                if ("scope.baseProfile".equals(scope)) {
                    scopeList.add("profile");
                    scopeList.add("openid");
                } else {
                    if (!"scope.basePhone".equals(scope) && !"scope.basePhoneProfile".equals(scope)) {
                        Logger3.error("Honor.Account", "authorize: unsupported scope: " + scope);
                        respondError(call, 202, "unsupported scope: " + scope);
                        // The error has already gone out through the callback, so returning
                        // SUCCESS here only ends the synchronous call.
                        return Response.SUCCESS;
                    }
                    scopeList.add("profile");
                    scopeList.add("openid");
                    scopeList.add(context.getString(R.string.scope_mobile_number));
                }
                Logger3.info("Honor.Account", "authorize: type=" + type + ", scope=" + scope);
                String[] scopes = new String[scopeList.size()];
                scopeList.toArray(scopes);
                // Replies to this request are meant for this Messenger's handler, which runs on
                // the client's worker thread with callback as its listener. callback also keeps
                // state so that state can be returned with the code.
                AccountServiceClient client = AccountServiceClient.InstanceHolder.INSTANCE;
                AuthorizeCallback callback = new AuthorizeCallback(this, context, appId, scopes, call, state);
                Logger3.info("CardAccount", "authorizeWithUserConsent: enter");
                AccountServiceClient.AuthorizationHandler handler =
                        new AccountServiceClient.AuthorizationHandler(client.workerThread.getLooper(), callback);
                Messenger messenger = new Messenger(handler);
                // These Bundle keys match the ones AccountService reads for message 1.
                Bundle bundle = BundleFactory.create("key_sub_app_id", appId);
                bundle.putStringArray("key_scope", scopes);
                // 1: authorize request
                client.sendMessage(1, bundle, messenger);
            }
        } else if ("getProfile".equals(action)) {
            // getProfile is not offered. It answers 203 through the callback and still returns
            // SUCCESS below.
            respondError(call, 203, "unsupported operation");
        } else if ("isLogin".equals(action)) {
            // isLogin needs no parameters, so an empty Bundle is sent. IsLoginCallback turns the
            // reply into the caller's result.
            AccountServiceClient client = AccountServiceClient.InstanceHolder.INSTANCE;
            IsLoginCallback callback = new IsLoginCallback(this, call);
            Logger3.info("CardAccount", "isLogin: enter");
            AccountServiceClient.IsLoginHandler handler =
                    new AccountServiceClient.IsLoginHandler(client.workerThread.getLooper(), callback);
            Messenger messenger = new Messenger(handler);
            // 3: isLogin request
            client.sendMessage(3, new Bundle(), messenger);
        } else if ("getPhoneNumber".equals(action)) {
            respondError(call, 203, "unsupported operation");
            return Response.SUCCESS;
        } else if ("getEncryptedID".equals(action)) {
            respondError(call, 203, "unsupported operation");
            return Response.SUCCESS;
        } else if ("getDeveloperToken".equals(action)) {
            // The token is requested for the calling app's own package rather than a parameter,
            // and an empty package name fails with 206.
            String pkgName = call.applicationContext.getPackage();
            Logger3.info("Honor.Account", "getDeveloperToken: pkgName=" + pkgName);
            if (TextUtils.isEmpty(pkgName)) {
                Logger3.error("Honor.Account", "getDeveloperToken: pkgName is empty");
                respondError(call, 206, "pkgName is empty");
                return Response.SUCCESS;
            }
            AccountServiceClient client = AccountServiceClient.InstanceHolder.INSTANCE;
            DispatchingCallback listener = new DispatchingCallback(4, this, call);
            Logger3.info("CardAccount", "getDeveloperToken: pkgName=" + pkgName);
            AccountServiceClient.DeveloperTokenHandler handler =
                    new AccountServiceClient.DeveloperTokenHandler(client.workerThread.getLooper(), listener);
            Messenger messenger = new Messenger(handler);
            Bundle bundle = new Bundle();
            bundle.putString("key_package_name", pkgName);
            // 2: developer token request
            client.sendMessage(2, bundle, messenger);
        }
        // Unknown actions also fall through to here and get SUCCESS without any callback.
        return Response.SUCCESS;
    }

    // Shared by the callback classes to send an error code and message to the caller.
    public static void respondError(ActionRequest call, int code, String msg) {
        ResponseHelper.sendError(code, msg, call.callback);
    }

}
