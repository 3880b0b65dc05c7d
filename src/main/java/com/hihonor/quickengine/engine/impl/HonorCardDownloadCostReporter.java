/*
 * A Runnable that records how long an rpk download took. run looks up the "statistics" provider
 * from the card runtime's ProviderManager and, if one is present, records a count event named
 * "rpkDownloadCost" under "app" for rpkPkg with the given params. A missing provider skips the
 * report, and any exception, including a failed cast, is logged and dropped.
 */
package com.hihonor.quickengine.engine.impl;

import com.hihonor.quickengine.BitmapLog;
import com.hihonor.quickengine.DistributionFunnelProvider;
import com.hihonor.quickengine.HonorCardStatisticsProvider;

import java.util.Map;

import org.brivirel.honorcard.runtime.ProviderManager;

// 上报卡片rpk下载耗时的任务
public final class HonorCardDownloadCostReporter implements Runnable {
        final DistributionFunnelProvider funnelProvider;
        final String rpkPkg;
        final Map params;

        public HonorCardDownloadCostReporter(DistributionFunnelProvider funnelProvider, String rpkPkg, Map params) {
            this.funnelProvider = funnelProvider;
            this.rpkPkg = rpkPkg;
            this.params = params;
        }

        @Override
        public void run() {
            try {
                HonorCardStatisticsProvider statsReporter = (HonorCardStatisticsProvider) org.brivirel.honorcard.runtime.ProviderManager.getDefault().getProvider("statistics");
                if (statsReporter != null) {
                    statsReporter.recordCountEvent(rpkPkg, "app", "rpkDownloadCost", params);
                }
            } catch (Exception var) {
                BitmapLog.error("HonorDistributionFunnelProviderImpl", "Error of record");
            }
        }
}
