/*
 * Turns account-SDK answers and in-process authorization broadcasts into calls on an
 * AuthorizationListener: 0 with an authorization code on success, 200 with a reason on failure, or
 * 201 when the user denies. authorizeWithUserConsent registers a local receiver and then asks the
 * listener to start the authorization screen. checkLoginAndGetAccounts queries the accounts whose
 * type is the host package name, and drops its receiver when either query callback runs.
 * registerLocalReceiver is shared by both paths and unregisters itself once it has handled a
 * result broadcast.
 */
package org.brivirel.honorcard.service.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.hihonor.honorid.core.helper.handler.ErrorStatus;
import com.hihonor.quickengine.AccountBaseAbility;
import com.hihonor.quickengine.ResultItem;
import com.hihonor.quickengine.CloudAccountHelper;
import com.hihonor.quickengine.EnvironmentUtil;
import com.hihonor.quickengine.FontChecker;
import com.hihonor.quickengine.Logger3;
import com.hihonor.quickengine.ScanResultListener;
import com.hihonor.quickengine.StringLogUtils;

public final class AccountAuthHelper {

    /**
     * Registering before onStartAuthorization means a result broadcast cannot arrive while no
     * receiver is listening. The listener decides how the screen is started; the answer comes back
     * only through the receiver.
     */
    public static void authorizeWithUserConsent(Context context,
            CardAccount.AuthorizationListener listener) {
        Logger3.debug("HonorAccount",
                "authorizeWithUserConsent::enter registerLocalReceiver");
        registerLocalReceiver(context, listener);
        Logger3.debug("HonorAccount",
                "authorizeWithUserConsent::enter startAuthorizationActivity");
        listener.onStartAuthorization();
    }

    public static void checkLoginAndGetAccounts(Context context,
            CardAccount.AuthorizationListener listener) {
        // With a null listener the call ends with a log entry, and no receiver is registered and
        // no query runs.
        if (listener == null) {
            Logger3.error("HonorAccount",
                    "checkLoginAndGetAccountsByType: listener is null");
            return;
        }
        String appId = EnvironmentUtil.getAppId(context);
        String packageName = EnvironmentUtil.getPackageName(context);
        // The account type is the calling context's own package name, read directly and kept apart
        // from the packageName that EnvironmentUtil supplies for the login bundle.
        String accountType = context.getPackageName();
        Bundle bundle = CloudAccountHelper.createLoginBundle(appId, packageName, false);
        // This path starts no authorization screen, so the receiver is kept only until the query
        // below answers; a later authorization broadcast then cannot reach this listener.
        final BroadcastReceiver receiver = registerLocalReceiver(context, listener);
        AccountBaseAbility.getAccountsByType(context, accountType, bundle, new ScanResultListener() {
            @Override
            public void onResults(ResultItem[] accounts, int i) {
                LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
                StringLogUtils.logInt("getAccountsByType::onLogin: i=", i, "HonorAccount");
                // Index i picks the account. A null array, a negative or out-of-range index, or a
                // null entry all fall through to "account isn't login"; for example, an array of
                // length 1 with i = 1 gives 200 "account isn't login".
                if (accounts != null && i >= 0 && i < accounts.length && accounts[i] != null) {
                    String authorizationCode = accounts[i].getAuthorizationCode();
                    // An account that is present but has an empty code is reported as "unavailable
                    // service", not as logged out.
                    if (!TextUtils.isEmpty(authorizationCode)) {
                        Logger3.info("HonorAccount",
                                "getAccountsByType::onLogin: got auth code successfully");
                        listener.onAuthorizationResult(0, authorizationCode);
                        return;
                    } else {
                        Logger3.error("HonorAccount",
                                "getAccountsByType::onLogin: unavailable service");
                        listener.onAuthorizationResult(200,
                                "unavailable service");
                        return;
                    }
                }
                Logger3.error("HonorAccount",
                        "getAccountsByType::onLogin: account isn't login");
                listener.onAuthorizationResult(200, "account isn't login");
            }

            @Override
            public void onError2(ErrorStatus errorStatus) {
                LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
                Logger3.error("HonorAccount",
                        "getAccountsByType::onError: enter");
                Logger3.debug("HonorAccount",
                        "getAccountsByType::onError: errorStatus=" + errorStatus);
                // Every branch reports 200. Codes 29 and 5 get fixed texts and any other code is
                // passed as a number, so code 7 becomes "error code is 7".
                if (errorStatus == null) {
                    listener.onAuthorizationResult(200, "unknown error");
                } else if (errorStatus.l() == 29) {
                    listener.onAuthorizationResult(200,
                            "invalid signature");
                } else if (errorStatus.l() == 5) {
                    listener.onAuthorizationResult(200,
                            "unavailable network");
                } else {
                    listener.onAuthorizationResult(200,
                            "error code is " + errorStatus.l());
                }
            }
        });
    }

    /**
     * Waits for one authorization-result broadcast inside this process, passes it to the listener,
     * then unregisters; the caller may unregister the returned receiver before that.
     */
    public static BroadcastReceiver registerLocalReceiver(Context context,
            CardAccount.AuthorizationListener listener) {
        Logger3.debug("HonorAccount",
                "registerLocalReceiver::enter listener=" + listener);
        IntentFilter filter = new IntentFilter("AuthorizationActivity.action_authorization_result");
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Logger3.debug("HonorAccount",
                        "registerLocalReceiver::onReceive: enter");
                if (intent == null) {
                    Logger3.error("HonorAccount",
                            "registerLocalReceiver::onReceive: intent is null");
                    return;
                }
                if (!"AuthorizationActivity.action_authorization_result".equals(intent.getAction())) {
                    Logger3.error("HonorAccount",
                            "registerLocalReceiver::onReceive: unsupported action " + intent
                                    .getAction());
                    return;
                }
                // A missing key_result_code reads as 0, so such a broadcast counts as a user
                // denial (201).
                int resultCode = intent.getIntExtra("key_result_code", 0);
                FontChecker.logInt("registerLocalReceiver::onReceive: resultCode=", resultCode,
                        "HonorAccount");
                if (resultCode == 0) {
                    Logger3.info("HonorAccount",
                            "handleAuthCodeResult: user denied");
                    listener.onAuthorizationResult(201, "user denied");
                } else {
                    // Any nonzero result code reads the account from the intent. Success also
                    // needs a non-empty authorization code, or the result is 200 "unavailable
                    // service".
                    ResultItem cloudAccount = AccountBaseAbility.getCloudAccountFromIntent(context, intent);
                    Logger3.info("HonorAccount",
                            "handleAuthCodeResult: cloudAccount=" + cloudAccount);
                    if (cloudAccount != null && !TextUtils.isEmpty(cloudAccount.getAuthorizationCode())) {
                        Logger3.info("HonorAccount",
                                "handleAuthCodeResult: got auth code successfully");
                        listener
                                .onAuthorizationResult(0, cloudAccount.getAuthorizationCode());
                    } else {
                        Logger3.error("HonorAccount",
                                "handleAuthCodeResult: unavailable service");
                        listener.onAuthorizationResult(200,
                                "unavailable service");
                    }
                }
                // Only a handled broadcast with the expected action unregisters. A null intent or
                // another action returns early and leaves the receiver registered.
                LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
            }
        };
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
        return receiver;
    }
}
