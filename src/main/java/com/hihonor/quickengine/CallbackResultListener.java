/*
 * Callback interface whose single method receives a CallbackResult.
 */
package com.hihonor.quickengine;

public interface CallbackResultListener {
    void onResult(CallbackResult result);
}
