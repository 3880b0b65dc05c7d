/*
 * Handles the account lookup for a developer token. On success it takes the values assigned to uid
 * and accessToken from the chosen entry and runs a DeveloperTokenRequestTask on a shared executor
 * with them, the caller package and the listener, so the final result is reported by that task.
 * Each failure reports 200 with a message. Unlike the authorization callback, no l() value here
 * starts another flow.
 */
package org.brivirel.features.service.account;

import android.content.Context;
import android.text.TextUtils;

import com.hihonor.honorid.core.helper.handler.ErrorStatus;
import com.hihonor.quickengine.ResultItem;
import com.hihonor.quickengine.DeveloperTokenRequestTask;
import com.hihonor.quickengine.ExecutorHolder2;
import com.hihonor.quickengine.Logger3;
import com.hihonor.quickengine.ScanResultListener;
import com.hihonor.quickengine.StringLogUtils;

public final class DeveloperTokenLoginCallback implements ScanResultListener {
    public final AccountServiceClient.DeveloperTokenListener listener;
    public final Context context;
    public final String callerPackage;

    public DeveloperTokenLoginCallback(Context context, String callerPackage, AccountServiceClient.DeveloperTokenListener listener) {
        this.listener = listener;
        this.context = context;
        this.callerPackage = callerPackage;
    }

    @Override
    public final void onResults(ResultItem[] results, int i) {
        StringLogUtils.logErrorWithCode("getDeveloperToken::onLogin: i=", i, "HonorAccount");
        // i must index a non-null entry; a negative or out-of-range i is reported as not logged
        // in.
        if (results == null || i < 0 || i >= results.length || results[i] == null) {
            Logger3.error("HonorAccount", "getDeveloperToken::onLogin: account isn't login");
            listener.onDeveloperTokenResult(200, "account isn't login");
            return;
        }
        final var uid = results[i].getAccount().t0();
        final var accessToken = results[i].getAccount().q();
        // Both values are read before either is checked, and uid is checked first, so when both
        // are empty the message is "uid is empty".
        if (TextUtils.isEmpty(uid)) {
            Logger3.error("HonorAccount", "getDeveloperToken::onLogin: uid is empty");
            listener.onDeveloperTokenResult(200, "uid is empty");
            return;
        }
        if (TextUtils.isEmpty(accessToken)) {
            Logger3.error("HonorAccount", "getDeveloperToken::onLogin: accessToken is empty");
            listener.onDeveloperTokenResult(200, "accessToken is empty");
            return;
        }
        Logger3.info("HonorAccount", "getDeveloperToken::onLogin: got uid and accessToken successfully");
        // The request runs off the calling thread, so this method returns before any result exists
        // and reports nothing itself on this path.
        ExecutorHolder2.ConcurrentHolder.EXECUTOR.execute(
                new DeveloperTokenRequestTask(context, uid, accessToken, callerPackage, listener));
    }

    @Override
    public final void onError2(ErrorStatus errorStatus) {
        Logger3.error("HonorAccount", "getDeveloperToken::onError: enter");
        Logger3.debug("HonorAccount", "getDeveloperToken::onError: errorStatus=" + errorStatus);
        if (errorStatus == null) {
            listener.onDeveloperTokenResult(200, "unknown error");
            return;
        }
        // Here 31 is reported as not logged in rather than opening the consent screen.
        if (errorStatus.l() == 31) {
            listener.onDeveloperTokenResult(200, "account isn't login");
            return;
        }
        if (errorStatus.l() == 29) {
            listener.onDeveloperTokenResult(200, "invalid signature");
            return;
        }
        if (errorStatus.l() == 5) {
            listener.onDeveloperTokenResult(200, "unavailable network");
            return;
        }
        listener.onDeveloperTokenResult(200, "error code is " + errorStatus.l());
    }
}
