// Stand-in for the ad SDK: an ad service that is not there, so no ad is ever served.
package com.hihonor.adsdk.base.mediation.core.imp;

import com.hihonor.adsdk.base.AdSlot;

/** Describes the request of one kind of ad for a slot, as the log shows it. */
public interface AdRequestFactory {
    String describe(AdSlot adSlot);
}
