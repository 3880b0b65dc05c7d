// Stand-in for the account sign-in SDK's entry points (the sign-in service is not fetched):
// nobody is signed in, so account queries answer "not signed in" and no authorization result is
// found.
package com.hihonor.quickengine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public final class AccountBaseAbility {
    private AccountBaseAbility() {
    }

    /** Answers with no accounts and no selected one, which callers read as not signed in. */
    public static void getAccountsByType(Context context, String accountType, Bundle bundle,
            ScanResultListener listener) {
        Logger3.info("AccountBaseAbility", "getAccountsByType: no account service, not signed in");
        if (listener != null) {
            listener.onResults(new ResultItem[0], -1);
        }
    }

    public static void getAccountInfo(Context context, String accountType, Bundle bundle,
            ScanResultListener listener) {
        getAccountsByType(context, accountType, bundle, listener);
    }

    /** No authorization ever ran, so an authorization result intent carries no result. */
    public static ResultItem parseAuthResult(Context context, Intent intent) {
        return null;
    }

    public static ResultItem getCloudAccountFromIntent(Context context, Intent intent) {
        return parseAuthResult(context, intent);
    }

    /** Keeps the account that an authorization result hands back as the session's account. */
    public static void handleAuthResult(Context context, Intent intent) {
        if (context == null || intent == null || intent.getExtras() == null) {
            return;
        }
        com.hihonor.honorid.core.data.HonorAccount account = new com.hihonor.honorid.core.data.HonorAccount();
        account.l(intent.getExtras());
        AccountSession.getInstance(context).saveAccount(context, account);
    }
}
