package com.hihonor.quickengine;

/**
 * Callback that is handed one CallbackResult per onResult call.
 */
public interface ResultCallback3 {
    void onResult(CallbackResult result);
}
