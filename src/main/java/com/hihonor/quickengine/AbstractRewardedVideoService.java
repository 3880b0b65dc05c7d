/*
 * Base service whose name is fixed to SERVICE_NAME; getServiceName is final, so no subclass can
 * report a different name.
 */
package com.hihonor.quickengine;

public abstract class AbstractRewardedVideoService extends BaseService {
    public static final String SERVICE_NAME = "service.ad.rewardedVideo";

    @Override // com.hihonor.quickengine.BaseService
    public final String getServiceName() {
        return SERVICE_NAME;
    }
}
