/*
 * Abstract ad feature whose service name is fixed as "service.ad.interstitial".
 */
package com.hihonor.quickengine;

public abstract class InterstitialService extends AdFeature {
    @Override
    public final String getServiceName() {
        return "service.ad.interstitial";
    }
}
