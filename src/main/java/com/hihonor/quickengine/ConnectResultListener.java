/*
 * Base callback whose finish and error hooks do nothing unless overridden.
 */
package com.hihonor.quickengine;

public abstract class ConnectResultListener {

    public void onFinish() {
    }

    public void onError(int errorCode, String errorMsg) {
    }
}
