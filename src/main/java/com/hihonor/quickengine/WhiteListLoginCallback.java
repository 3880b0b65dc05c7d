/*
 * Receives the result of a login check and picks one of three authorization paths, reporting
 * outcomes through the AuthorizationListener given at construction. A logged-in result builds an
 * auth bundle from the app id, version code, scopes and caller id. It then starts a silent sign-in
 * whose result goes to an AuthorizeLoginCallback wrapping the same listener. A logged-out result
 * with level 2 checks login and fetches accounts, and any other logged-out result asks for
 * authorization with user consent.
 */
package com.hihonor.quickengine;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class WhiteListLoginCallback implements LoginCallback {
    public final org.brivirel.honorcard.service.account.CardAccount.AuthorizationListener callback;
    public final Context context;
    public final String callerId;
    public final List scopes;

    public WhiteListLoginCallback(Context context, String callerId, ArrayList scopes, org.brivirel.honorcard.service.account.CardAccount.AuthorizationListener authorizationListener) {
        this.context = context;
        this.callerId = callerId;
        this.scopes = scopes;
        this.callback = authorizationListener;
    }

    @Override
    public final void onLoginChecked(int loginLevel, boolean isLogin) {
        String str = this.callerId;
        List list = this.scopes;
        LogUtil.info("HonorAccount", "isLoginWithWhiteList::result: isLogin = " + isLogin + " , loginLevel = " + loginLevel);
        Context context = this.context;
        org.brivirel.honorcard.service.account.CardAccount.AuthorizationListener listener = this.callback;
        if (isLogin) {
            LogUtil.info("HonorAccount", "isLoginWithWhiteList::result:go to authorize() with loginLevel:" + loginLevel);
            // The level is passed to silentSignIn as text, so level 1 becomes "1".
            String valueOf = String.valueOf(loginLevel);
            Bundle bundle;
            // If building the bundle throws, the listener receives code 200 with the exception
            // message, and sign-in is not attempted.
            try {
                bundle = CloudAccountHelper.buildAuthBundle(EnvironmentUtil.getAppId(context), EnvironmentUtil.getVersionCode(context), list, false, true, str);
            } catch (Exception e) {
                LogUtil.error("HonorAccount", "authorize: buildSilentSignInPara occurs exception");
                LogUtil.debug("HonorAccount", "authorize: buildSilentSignInPara occurs exception: " + e);
                listener.onAuthorizationResult(200, "Exception: " + e.getMessage());
                return;
            }
            CloudAccountHelper.silentSignIn(context, bundle, new org.brivirel.honorcard.service.account.AuthorizeLoginCallback(context, listener), context.getPackageName(), valueOf);
        } else if (loginLevel == 2) {
            LogUtil.info("HonorAccount", "isLoginWithWhiteList::result: go to getAccountsByType() ");
            org.brivirel.honorcard.service.account.AccountAuthHelper.checkLoginAndGetAccounts(context, listener);
        } else {
            LogUtil.info("HonorAccount", "isLoginWithWhiteList::result: go to authorizeWithUserConsent() ");
            org.brivirel.honorcard.service.account.AccountAuthHelper.authorizeWithUserConsent(context, listener);
        }
    }
}
