package com.hihonor.quickengine;

import okhttp3.internal.connection.RealCall;

/**
 * Receives the outcome of a fetch request: the response body on success, or the reason of the
 * failure.
 */
public interface FetchResultListener {
    void onSuccess(RealCall call, String body);

    void onFail(RealCall call, String message);
}
