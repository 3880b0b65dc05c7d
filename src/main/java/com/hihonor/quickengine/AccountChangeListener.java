package com.hihonor.quickengine;

/**
 * On a successful account change this only logs a warning.
 */
public final class AccountChangeListener implements LoginCallback {
    @Override
    public final void onLoginChecked(final int eventType, final boolean success) {
        if (!success) {
            ((AccountMonitor.Registration) null).handler.onResult("");
        } else {
            Logger3.i("AccountMonitorReceiver", "There may be a problem with this broadcast");
        }
    }
}
