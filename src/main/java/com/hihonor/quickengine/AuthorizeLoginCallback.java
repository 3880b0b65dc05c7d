package com.hihonor.quickengine;

import android.content.Context;
import android.os.Bundle;

import java.util.List;

import org.brivirel.features.service.account.AccountServiceClient;

/**
 * Continues an app's authorization request once the login check has finished: a signed-in
 * account is signed in silently for the app's id and scopes, and the auth code goes to the
 * listener (through the runtime's AuthorizeLoginCallback).
 */
public final class AuthorizeLoginCallback implements LoginCallback {
    public final Context context;
    public final String appId;
    public final List<String> scopeList;
    public final AccountServiceClient.AuthorizationListener listener;

    public AuthorizeLoginCallback(Context context, String appId, List<String> scopeList,
            AccountServiceClient.AuthorizationListener listener) {
        this.context = context;
        this.appId = appId;
        this.scopeList = scopeList;
        this.listener = listener;
    }

    @Override
    public final void onLoginChecked(int loginLevel, boolean loggedIn) {
        Logger3.info("HonorAccount", "checkLoginAndAuthorize::result: isLogin = " + loggedIn + " , loginLevel = " + loginLevel);
        if (!loggedIn) {
            listener.onAuthorizationResult(200, "account isn't login");
            return;
        }
        Bundle bundle;
        try {
            bundle = CloudAccountHelper.buildAuthBundle(appId, EnvironmentUtil.getVersionCode(context), scopeList, true, false, "");
        } catch (Exception e) {
            Logger3.error("HonorAccount", "authorize: occurs exception");
            Logger3.debug("HonorAccount", "authorize: occurs exception: " + e);
            listener.onAuthorizationResult(200, "Exception: " + e.getMessage());
            return;
        }
        CloudAccountHelper.silentSignIn(context, bundle,
                new org.brivirel.features.service.account.AuthorizeLoginCallback(context, listener),
                context.getPackageName(), String.valueOf(loginLevel));
    }
}
