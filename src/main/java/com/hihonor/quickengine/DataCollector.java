package com.hihonor.quickengine;

import android.content.Context;

import com.hihonor.hianalytics.process.HiAnalyticsConfig;
import com.hihonor.hianalytics.process.HiAnalyticsInstance;
import com.hihonor.hianalytics.process.HiAnalyticsManager;

/**
 * One analytics instance per id, sending its events to the given collect url. instance is null
 * when the analytics service cannot make one.
 */
public final class DataCollector {
    public final String instanceId;
    public final HiAnalyticsInstance instance;

    public DataCollector(Context context, String instanceId, String collectUrl) {
        this.instanceId = instanceId;
        HiAnalyticsInstance existing = HiAnalyticsManager.getInstanceByTag(instanceId);
        if (existing == null) {
            HiAnalyticsConfig config = new HiAnalyticsConfig.Builder().setCollectURL(collectUrl).build();
            existing = new HiAnalyticsInstance.Builder(context).setOperConf(config).create(instanceId);
        }
        this.instance = existing;
    }
}
