/*
 * Turns the outcome of an account lookup into an authorization result for the listener: 0 with the
 * authorization code on success, or 200 with a short message on failure. Some l() values on the
 * error path instead start the consent flow or a second lookup through HonorAccountAuthorizer.
 */
package org.brivirel.features.service.account;

import android.content.Context;
import android.text.TextUtils;

import com.hihonor.honorid.core.helper.handler.ErrorStatus;
import com.hihonor.quickengine.ResultItem;
import com.hihonor.quickengine.Logger3;
import com.hihonor.quickengine.ScanResultListener;
import com.hihonor.quickengine.StringLogUtils;

/**
 * Every path either reports through onAuthorizationResult or hands the same listener to another flow that
 * reports later.
 */
public final class AuthorizeLoginCallback implements ScanResultListener {
    public final AccountServiceClient.AuthorizationListener listener;
    public final Context context;

    public AuthorizeLoginCallback(Context context, AccountServiceClient.AuthorizationListener listener) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public final void onResults(ResultItem[] results, int i) {
        StringLogUtils.logErrorWithCode("authorize::onLogin: i=", i, "HonorAccount");
        // The index i selects the entry and is checked against the array bounds. For example,
        // results of length 1 with i = 1, or with i = -1, report "account isn't login".
        if (results == null || i < 0 || i >= results.length || results[i] == null) {
            Logger3.error("HonorAccount", "authorize::onLogin: account isn't login");
            listener.onAuthorizationResult(200, "account isn't login");
            return;
        }
        final var authCode = results[i].getAuthorizationCode();
        if (TextUtils.isEmpty(authCode)) {
            Logger3.error("HonorAccount", "authorize::onLogin: unavailable service");
            listener.onAuthorizationResult(200, "unavailable service");
            return;
        }
        Logger3.info("HonorAccount", "authorize::onLogin: got auth code successfully");
        listener.onAuthorizationResult(0, authCode);
    }

    @Override
    public final void onError2(ErrorStatus errorStatus) {
        Logger3.error("HonorAccount", "authorize::onError: enter");
        Logger3.debug("HonorAccount", "authorize::onError: errorStatus=" + errorStatus);
        if (errorStatus == null) {
            listener.onAuthorizationResult(200, "unknown error");
            return;
        }
        // Both 55 and 31 register the consent receiver and ask the listener to open the
        // authorization screen; that flow reports its result later through the receiver.
        if (errorStatus.l() == 55) {
            HonorAccountAuthorizer.authorizeWithUserConsent(context, listener);
            return;
        }
        if (errorStatus.l() == 31) {
            HonorAccountAuthorizer.authorizeWithUserConsent(context, listener);
            return;
        }
        if (errorStatus.l() == 29) {
            listener.onAuthorizationResult(200, "invalid signature");
            return;
        }
        if (errorStatus.l() == 5) {
            listener.onAuthorizationResult(200, "unavailable network");
        } else {
            // 30 and 68 retry with a plain account lookup. That lookup's own error path has no
            // branch for these values, so a repeat reports "error code is 30" instead of looping.
            // Any other value is reported by its number; for example, 42 gives "error code is 42".
            if (errorStatus.l() == 30
                    || errorStatus.l() == 68) {
                HonorAccountAuthorizer.checkLoginAndGetAccountsByType(context, listener);
                return;
            }
            listener.onAuthorizationResult(200, "error code is " + errorStatus.l());
        }
    }
}
