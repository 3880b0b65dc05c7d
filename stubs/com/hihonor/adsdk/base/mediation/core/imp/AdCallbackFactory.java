// Stand-in for the ad SDK: an ad service that is not there, so no ad is ever served.
package com.hihonor.adsdk.base.mediation.core.imp;

/** Hands a failed request on to a listener of type L. */
public interface AdCallbackFactory<L> {
    void onFailed(L listener, String code, String errorMsg);
}
