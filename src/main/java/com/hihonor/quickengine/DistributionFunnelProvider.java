package com.hihonor.quickengine;

/**
 * The "DistributionFunnelProvider" registered with the provider managers; the download cost
 * reporters of the engine keep it as their owner.
 */
public class DistributionFunnelProvider {
}
