/*
 * Handles an account-SDK login query made for authorization. A selected account with a non-empty
 * code gives success; other outcomes and most error codes give 200 with a reason. Error codes 55
 * and 31 fall back to AccountAuthHelper.authorizeWithUserConsent, and 30 and 68 fall back to
 * AccountAuthHelper.checkLoginAndGetAccounts, so the same listener may get its single answer from
 * one of those later flows.
 */
package org.brivirel.honorcard.service.account;

import android.content.Context;
import android.text.TextUtils;

import com.hihonor.honorid.core.helper.handler.ErrorStatus;
import com.hihonor.quickengine.ResultItem;
import com.hihonor.quickengine.Logger3;
import com.hihonor.quickengine.ScanResultListener;
import com.hihonor.quickengine.StringLogUtils;

public final class AuthorizeLoginCallback implements ScanResultListener {

    public final CardAccount.AuthorizationListener listener;
    public final Context context;

    public AuthorizeLoginCallback(Context context,
            CardAccount.AuthorizationListener listener) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void onResults(ResultItem[] accounts, int i) {
        StringLogUtils.logInt("authorize::onLogin: i=", i, "HonorAccount");
        // The same bounds check as the account query: a null array, a bad index or a null entry
        // means "account isn't login".
        if (accounts != null && i >= 0 && i < accounts.length && accounts[i] != null) {
            String authorizationCode = accounts[i].getAuthorizationCode();
            if (!TextUtils.isEmpty(authorizationCode)) {
                Logger3.info("HonorAccount",
                        "authorize::onLogin: got auth code successfully");
                listener.onAuthorizationResult(0, authorizationCode);
            } else {
                Logger3.error("HonorAccount",
                        "authorize::onLogin: unavailable service");
                listener.onAuthorizationResult(200, "unavailable service");
            }
        } else {
            Logger3.error("HonorAccount",
                    "authorize::onLogin: account isn't login");
            listener.onAuthorizationResult(200, "account isn't login");
        }
    }

    @Override
    public void onError2(ErrorStatus errorStatus) {
        Logger3.error("HonorAccount", "authorize::onError: enter");
        Logger3.debug("HonorAccount",
                "authorize::onError: errorStatus=" + errorStatus);
        // Traced by code: 31 opens the consent flow, 68 runs the account query, 29 gives "invalid
        // signature", and 12 gives 200 "error code is 12".
        if (errorStatus == null) {
            listener.onAuthorizationResult(200, "unknown error");
        } else if (errorStatus.l() == 55) {
            AccountAuthHelper.authorizeWithUserConsent(context, listener);
        } else if (errorStatus.l() == 31) {
            AccountAuthHelper.authorizeWithUserConsent(context, listener);
        } else if (errorStatus.l() == 29) {
            listener.onAuthorizationResult(200, "invalid signature");
        } else if (errorStatus.l() == 5) {
            listener.onAuthorizationResult(200, "unavailable network");
        } else if (errorStatus
                .l() == 30
                || errorStatus.l() == 68) {
            AccountAuthHelper.checkLoginAndGetAccounts(context, listener);
        } else {
            listener.onAuthorizationResult(200,
                    "error code is " + errorStatus.l());
        }
    }
}
