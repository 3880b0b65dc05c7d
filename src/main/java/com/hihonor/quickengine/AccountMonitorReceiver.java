/*
 * Reacts to account login and removal broadcasts, but only after at least one of two system
 * settings reads 1. Otherwise it logs the broadcast and drops it. A login refreshes account info
 * through AccountBaseAbility, with a bundle built from the current environment and region. A
 * removal re-checks login state with a change listener.
 */
package com.hihonor.quickengine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

public final class AccountMonitorReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        // Both settings default to -100 when absent, so this branch returns early unless one of
        // them is exactly 1.
        if (1 != Settings.System.getInt(context.getContentResolver(), "hiboard.policy.status", -100) && 1 != Settings.System.getInt(context.getContentResolver(), "servicecenter.sign.status", -100)) {
            Logger.info("AccountMonitorReceiver", "no policy agreed,return!!!");
        } else if (TextUtils.equals(intent.getAction(), "com.hihonor.id.loginSuccess.anonymous")) {
            Logger.info("AccountMonitorReceiver", "receive account login broadcast");
            Logger.info("AccountUtils", "updateAccountState");
            Bundle bundle = CloudAccountHelper.createLoginBundle(EnvironmentUtil.getEnvironment(context), EnvironmentUtil.getEnvironmentRegion(context), true);
            try {
                // Any exception from the account call is logged and swallowed, so onReceive still
                // returns normally.
                AccountBaseAbility.getAccountInfo(context, context.getPackageName(), bundle, new AccountCallback());
            } catch (Exception e) {
                Logger.error("AccountBaseAbility", "getAccountInfo error, e: " + e);
            }
        } else if (TextUtils.equals(intent.getAction(), "com.hihonor.id.ACTION_REMOVE_ACCOUNT")) {
            Logger.info("AccountMonitorReceiver", "receive account logout broadcast");
            CloudAccountHelper.isLogin(context, new AccountChangeListener());
        }
    }
}
