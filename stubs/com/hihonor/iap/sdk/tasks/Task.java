// Stand-in for the in-app billing SDK (not fetched): no billing service; every call fails, so nothing is ever paid.
package com.hihonor.iap.sdk.tasks;

import com.hihonor.iap.framework.data.ApiException;

/** The outcome of a billing call: here always a failure, handed to the failure listeners. */
public class Task {
    private final ApiException failure;

    public Task(ApiException failure) {
        this.failure = failure;
    }

    public Task addOnSuccessListener(OnSuccessListener listener) {
        return this;
    }

    public Task addOnFailureListener(OnFailureListener listener) {
        if (listener != null) {
            listener.onFailure(failure);
        }
        return this;
    }
}
