/*
 * Continues a developer-token request once the account login check reports back. A logged-out
 * result goes straight to the listener as a failure. A logged-in result checks the listener and
 * package name, builds an auth bundle from the host's signature and version code with the openid
 * scope, and hands off to a silent sign-in whose DeveloperTokenLoginCallback carries the same
 * listener to deliver the token.
 */
package com.hihonor.quickengine;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.Collections;
import java.util.List;

import org.brivirel.features.service.account.AccountServiceClient;
import org.brivirel.features.service.account.DeveloperTokenLoginCallback;

public final class DeveloperTokenCallback implements LoginCallback {
    public final Context context;
    public final AccountServiceClient.DeveloperTokenListener listener;
    public final String pkgName;

    public DeveloperTokenCallback(Context context, String pkgName, AccountServiceClient.DeveloperTokenListener developerTokenListener) {
        this.context = context;
        this.pkgName = pkgName;
        this.listener = developerTokenListener;
    }

    @Override // com.hihonor.quickengine.LoginCallback
    public final void onLoginChecked(int loginLevel, boolean isLogin) {
        Logger3.info("HonorAccount", "checkLoginAndGetDeveloperToken::result: isLogin = " + isLogin + " , loginLevel = " + loginLevel);
        AccountServiceClient.DeveloperTokenListener developerTokenListener = this.listener;
        if (isLogin) {
            // Converted up front because silentSignIn takes the login level as text.
            String loginLevelText = String.valueOf(loginLevel);
            StringBuilder sb = new StringBuilder("getDeveloperToken: pkgName=");
            HelperUtilsKt.logAppendString(sb, pkgName, "HonorAccount");
            if (developerTokenListener == null) {
                Logger3.error("HonorAccount", "getDeveloperToken: listener is null");
                return;
            }
            if (TextUtils.isEmpty(pkgName)) {
                Logger3.error("HonorAccount", "getDeveloperToken: pkgName is empty");
                developerTokenListener.onDeveloperTokenResult(202, "pkgName is empty");
                return;
            }
            Bundle bundle = null;
            List<String> scopes = Collections.singletonList("openid");
            // Any exception while reading the signature or version code, or while building the
            // bundle, ends the request with code 200 and the exception message.
            try {
                bundle = CloudAccountHelper.buildAuthBundle(EnvironmentUtil.getSignature(context), EnvironmentUtil.getVersionCode(context), scopes, true, false, "");
            } catch (Exception e) {
                Logger3.error("HonorAccount", "getDeveloperToken: occurs exception");
                Logger3.debug("HonorAccount", "getDeveloperToken: occurs exception: " + e);
                developerTokenListener.onDeveloperTokenResult(200, "Exception: " + e.getMessage());
                return;
            }
            // The host app's own package name goes here, while pkgName travels inside the
            // callback.
            CloudAccountHelper.silentSignIn(context, bundle, new DeveloperTokenLoginCallback(context, pkgName, developerTokenListener), context.getPackageName(), loginLevelText);
            return;
        }
        if (developerTokenListener != null) {
            developerTokenListener.onDeveloperTokenResult(200, "account isn't login");
        }
    }
}
