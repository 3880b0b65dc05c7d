package com.hihonor.quickengine;

/**
 * When the login check after an account-removal broadcast finds nobody signed in, the session's
 * account is dropped; when an account is still signed in this only logs a warning.
 */
public final class AccountChangeListener implements LoginCallback {
    @Override
    public final void onLoginChecked(final int eventType, final boolean success) {
        if (!success) {
            AccountSession.getInstance(null).saveAccount(null, null);
        } else {
            Logger3.i("AccountMonitorReceiver", "There may be a problem with this broadcast");
        }
    }
}
