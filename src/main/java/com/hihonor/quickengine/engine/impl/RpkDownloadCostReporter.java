/*
 * A Runnable that reports an rpk download duration through the runtime's "statistics" provider.
 * run fetches it from ProviderManager, casts it to StatsReporter and, when one is registered,
 * calls reportEventWithParams with event "rpkDownloadCost", a null second argument, rpkPkg and
 * params. A null provider means nothing is sent; any exception from the lookup, the cast or the
 * report is logged under the distribution funnel tag and swallowed.
 */
package com.hihonor.quickengine.engine.impl;

import com.hihonor.quickengine.BitmapLog;
import com.hihonor.quickengine.DistributionFunnelProvider;
import com.hihonor.quickengine.StatsReporter;

import java.util.Map;

import org.brivirel.runtime.ProviderManager;

// 上报rpk下载耗时的任务
public final class RpkDownloadCostReporter implements Runnable {
        final DistributionFunnelProvider funnelProvider;
        final String rpkPkg;
        final Map params;

        public RpkDownloadCostReporter(DistributionFunnelProvider funnelProvider, String rpkPkg, Map params) {
            this.funnelProvider = funnelProvider;
            this.rpkPkg = rpkPkg;
            this.params = params;
        }

        @Override
        public void run() {
            try {
                StatsReporter statsReporter = (StatsReporter) ProviderManager.getDefault().getProvider("statistics");
                if (statsReporter != null) {
                    // The app process provider reports under "app", so "app"/"rpkDownloadCost"
                    // matches the pair that StatisticsProcessor whitelists and maps to an event id.
                    statsReporter.reportEventWithParams("rpkDownloadCost", null, rpkPkg, params);
                }
            } catch (Exception var) {
                BitmapLog.error("HonorDistributionFunnelProviderImpl", "Error of record");
            }
        }
}
