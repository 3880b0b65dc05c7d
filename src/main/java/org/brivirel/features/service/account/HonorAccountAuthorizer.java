/*
 * Drives authorization flows that end in AuthorizationListener calls, with 0 for success, 200 for
 * failure and 201 for refusal. The consent flow registers a local broadcast receiver and then asks
 * the listener to open the authorization screen, whose result arrives as a broadcast. The lookup
 * flow asks AccountBaseAbility for accounts using a login bundle, then reports the authorization
 * code from the chosen entry; it keeps a receiver registered only while it waits. Both flows use
 * registerLocalReceiver, which decodes the broadcast result.
 */
package org.brivirel.features.service.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.hihonor.honorid.core.helper.handler.ErrorStatus;
import com.hihonor.quickengine.ResultItem;
import com.hihonor.quickengine.AccountBaseAbility;
import com.hihonor.quickengine.CloudAccountHelper;
import com.hihonor.quickengine.EnvironmentUtil;
import com.hihonor.quickengine.Logger3;
import com.hihonor.quickengine.ScanResultListener;
import com.hihonor.quickengine.StringLogUtils;
import com.hihonor.quickengine.Utils;

public final class HonorAccountAuthorizer {

    /**
     * 注册授权结果的本地广播接收器，并拉起授权界面
     */
    public static void authorizeWithUserConsent(Context context,
                                                final AccountServiceClient.AuthorizationListener listener) {
        Logger3.debug("HonorAccount", "authorizeWithUserConsent::enter registerLocalReceiver");
        // The receiver is registered before the listener is told to open the screen, so a result
        // broadcast sent as soon as the screen finishes already has a receiver waiting for it.
        registerLocalReceiver(context, listener);
        Logger3.debug("HonorAccount", "authorizeWithUserConsent::enter startAuthorizationActivity");
        listener.onStartAuthorizationActivity();
    }

    public static void checkLoginAndGetAccountsByType(Context context,
                                                      final AccountServiceClient.AuthorizationListener listener) {
        ScanResultListener authResultListener;
        // A null listener ends the call before any receiver is registered or any lookup is
        // started, so nothing is reported.
        if (listener == null) {
            Logger3.error("HonorAccount", "checkLoginAndGetAccountsByType: listener is null");
            return;
        }
        Bundle bundle =
                CloudAccountHelper.createLoginBundle(EnvironmentUtil.getAppVersionName(context),
                        EnvironmentUtil.getAppVersionCode(context), false);
        // This path starts no authorization screen, so the receiver is kept only until the lookup
        // below answers; a later consent result then cannot reach this listener.
        final BroadcastReceiver receiver = registerLocalReceiver(context, listener);
        authResultListener = new ScanResultListener() {
            @Override
            public void onResults(ResultItem[] results, int i) {
                // Both callbacks unregister the receiver first, before any early return, so every
                // outcome of the lookup removes it.
                LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
                StringLogUtils.logErrorWithCode("getAccountsByType::onLogin: i=", i, "HonorAccount");
                // Same checks and messages as AuthorizeLoginCallback.onResults: an invalid index
                // or a null entry reports not logged in, and an empty code reports unavailable
                // service.
                if (results == null || i < 0 || i >= results.length || results[i] == null) {
                    Logger3.error("HonorAccount", "getAccountsByType::onLogin: account isn't login");
                    listener.onAuthorizationResult(200, "account isn't login");
                    return;
                }
                final var authCode = results[i].getAuthorizationCode();
                if (TextUtils.isEmpty(authCode)) {
                    Logger3.error("HonorAccount", "getAccountsByType::onLogin: unavailable service");
                    listener.onAuthorizationResult(200, "unavailable service");
                    return;
                }
                Logger3.info("HonorAccount", "getAccountsByType::onLogin: got auth code successfully");
                listener.onAuthorizationResult(0, authCode);
            }

            @Override
            public void onError2(ErrorStatus errorStatus) {
                LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
                Logger3.error("HonorAccount", "getAccountsByType::onError: enter");
                Logger3.debug("HonorAccount", "getAccountsByType::onError: errorStatus=" + errorStatus);
                if (errorStatus == null) {
                    listener.onAuthorizationResult(200, "unknown error");
                    return;
                }
                // Unlike AuthorizeLoginCallback, no l() value leads to another flow here; 29 and 5
                // get named messages and every other value is reported by its number.
                if (errorStatus.l() == 29) {
                    listener.onAuthorizationResult(200, "invalid signature");
                    return;
                }
                if (errorStatus.l() == 5) {
                    listener.onAuthorizationResult(200, "unavailable network");
                    return;
                }
                listener.onAuthorizationResult(200, "error code is " + errorStatus.l());
            }
        };
        AccountBaseAbility.getAccountsByType(context, context.getPackageName(), bundle, authResultListener);
    }

    /**
     * Each call registers a new receiver. It unregisters itself after the first broadcast with the
     * matching action; one that never gets such a broadcast stays registered until its caller
     * unregisters the returned receiver.
     */
    public static BroadcastReceiver registerLocalReceiver(Context context,
                                             final AccountServiceClient.AuthorizationListener listener) {
        Logger3.debug("HonorAccount", "registerLocalReceiver::enter listener=" + listener);
        // The same action string is used for the filter and is checked again in onReceive. A
        // broadcast that fails either check returns without unregistering the receiver.
        final IntentFilter filter = new IntentFilter("AuthorizationActivity.action_authorization_result");
        final BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Logger3.error("HonorAccount", "registerLocalReceiver::onReceive: enter");
                if (intent == null) {
                    Logger3.error("HonorAccount", "registerLocalReceiver::onReceive: intent is null");
                    return;
                }
                if (!"AuthorizationActivity.action_authorization_result".equals(intent.getAction())) {
                    Logger3.error("HonorAccount",
                            "registerLocalReceiver::onReceive: unsupported action " + intent.getAction());
                    return;
                }
                // A missing key_result_code reads as 0 and is reported as "user denied" with 201.
                // Any nonzero code is parsed with parseAuthResult, and a null result or an empty
                // authorization code reports 200.
                int resultCode = intent.getIntExtra("key_result_code", 0);
                Utils.logInfo("registerLocalReceiver::onReceive: resultCode=", resultCode, "HonorAccount");
                if (resultCode == 0) {
                    Logger3.info("HonorAccount", "handleAuthCodeResult: user denied");
                    listener.onAuthorizationResult(201, "user denied");
                } else {
                    final ResultItem authResult = AccountBaseAbility.parseAuthResult(context, intent);
                    if (authResult == null || TextUtils.isEmpty(authResult.getAuthorizationCode())) {
                        Logger3.error("HonorAccount", "handleAuthCodeResult: unavailable service");
                        listener.onAuthorizationResult(200, "unavailable service");
                    } else {
                        Logger3.info("HonorAccount", "handleAuthCodeResult: got auth code successfully");
                        listener.onAuthorizationResult(0, authResult.getAuthorizationCode());
                    }
                }
                // Unregistering after the report means a receiver handles at most one matching
                // broadcast. LocalBroadcastManager.getInstance returns the single process-wide
                // manager, so the context passed to onReceive reaches the same manager used at
                // registration.
                LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
            }
        };
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
        return receiver;
    }
}
