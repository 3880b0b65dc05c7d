// Stand-in for the account sign-in SDK (not fetched): no account service, so nobody is signed in.
package com.hihonor.cloudservice.honorid.api;

import com.hihonor.honorid.core.helper.handler.ErrorStatus;

/** A client of the account service. */
public class AccountApiClient {
    public interface ResultListener {
        void onError(ErrorStatus status);
    }

    private ResultListener listener;

    public void setResultListener(ResultListener listener) {
        this.listener = listener;
    }

    /** Tells the client's listener that its call failed. */
    public static void notifyError(AccountApiClient client, ErrorStatus status) {
        if (client != null && client.listener != null) {
            client.listener.onError(status);
        }
    }
}
