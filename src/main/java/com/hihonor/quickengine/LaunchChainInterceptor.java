/*
 * Callback contract that receives a ChainImpl, with two empty marker interfaces nested alongside.
 */
package com.hihonor.quickengine;

public interface LaunchChainInterceptor {

    public interface CallbackMarkerA {
    }

    public interface CallbackMarkerB {
    }

    void onCallback(ChainImpl chainImpl);
}
