package com.hihonor.quickengine;

import com.hihonor.honorid.core.helper.handler.ErrorStatus;

/**
 * Told the accounts that an account query found after a login broadcast: the selected account
 * becomes the session's account, and a failed query is logged.
 */
public class AccountCallback implements ScanResultListener {
    @Override
    public void onResults(ResultItem[] results, int index) {
        if (results == null || index < 0 || index >= results.length || results[index] == null) {
            Logger3.info("AccountCallback", "onResults: no signed-in account");
            return;
        }
        android.content.Context context = org.brivirel.runtime.Runtime.Holder.INSTANCE.getContext();
        if (context != null) {
            AccountSession.getInstance(context).saveAccount(context, results[index].getAccount());
        }
    }

    @Override
    public void onError2(ErrorStatus error) {
        Logger3.error("AccountCallback", "onError: " + error);
    }
}
