/*
 * Second step of the developer-token flow, run after an account query. It reads t0() and q() from
 * the selected account as uid and accessToken. When both are non-empty it runs
 * DeveloperTokenRequestTask on the AppExecutors work executor, which answers the listener.
 * Otherwise, and for every SDK error, it reports 200 with a reason. Error 31 here ends with
 * "account isn't login" and does not open a consent screen.
 */
package org.brivirel.honorcard.service.account;

import android.content.Context;
import android.text.TextUtils;

import com.hihonor.honorid.core.helper.handler.ErrorStatus;
import com.hihonor.quickengine.DeveloperTokenRequestTask;
import com.hihonor.quickengine.AppExecutors;
import com.hihonor.quickengine.ResultItem;
import com.hihonor.quickengine.Logger3;
import com.hihonor.quickengine.ScanResultListener;
import com.hihonor.quickengine.StringLogUtils;


public final class DeveloperTokenLoginCallback implements ScanResultListener {

    public final String appId;
    public final CardAccount.DeveloperTokenListener listener;
    public final Context context;

    public DeveloperTokenLoginCallback(Context context, String appId,
                                       CardAccount.DeveloperTokenListener listener) {
        this.listener = listener;
        this.context = context;
        this.appId = appId;
    }

    @Override
    public void onResults(ResultItem[] accounts, int i) {
        StringLogUtils.logInt("getDeveloperToken::onLogin: i=", i, "HonorAccount");
        // A null array, an index outside 0 to length-1, or a null entry is reported as "account
        // isn't login".
        if (accounts != null && i >= 0 && i < accounts.length && accounts[i] != null) {
            String uid = accounts[i].getAccount().t0();
            String accessToken = accounts[i].getAccount().q();
            // The uid is checked first, so if both values are empty only "uid is empty" is
            // reported.
            if (TextUtils.isEmpty(uid)) {
                Logger3.error("HonorAccount",
                        "getDeveloperToken::onLogin: uid is empty");
                listener.onDeveloperTokenResult(200, "uid is empty");
            } else if (TextUtils.isEmpty(accessToken)) {
                Logger3.error("HonorAccount",
                        "getDeveloperToken::onLogin: accessToken is empty");
                listener.onDeveloperTokenResult(200, "accessToken is empty");
            } else {
                Logger3.info("HonorAccount",
                        "getDeveloperToken::onLogin: got uid and accessToken successfully");
                // The request goes to the work executor, so onResults returns without waiting. The
                // task, not this method, produces the listener's final result.
                java.util.concurrent.Executor executor = AppExecutors.Work.executor;
                // The method reference binds this callback's listener, so the task's result
                // reaches it directly.
                executor.execute(new DeveloperTokenRequestTask(context, uid, accessToken, appId, listener::onDeveloperTokenResult));
            }
        } else {
            Logger3.error("HonorAccount",
                    "getDeveloperToken::onLogin: account isn't login");
            listener.onDeveloperTokenResult(200, "account isn't login");
        }
    }

    @Override
    public void onError2(ErrorStatus errorStatus) {
        Logger3.error("HonorAccount",
                "getDeveloperToken::onError: enter");
        Logger3.debug("HonorAccount",
                "getDeveloperToken::onError: errorStatus=" + errorStatus);
        if (errorStatus == null) {
            listener.onDeveloperTokenResult(200, "unknown error");
        } else if (errorStatus.l() == 31) {
            listener.onDeveloperTokenResult(200, "account isn't login");
        } else if (errorStatus.l() == 29) {
            listener.onDeveloperTokenResult(200, "invalid signature");
        } else if (errorStatus.l() == 5) {
            listener.onDeveloperTokenResult(200, "unavailable network");
        } else {
            listener.onDeveloperTokenResult(200,
                    "error code is " + errorStatus.l());
        }
    }
}
