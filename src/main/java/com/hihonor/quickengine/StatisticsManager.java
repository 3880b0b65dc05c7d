/*
 * Lazily created singleton: Holder's INSTANCE is built on first access of Holder, and its
 * constructor looks up the "statistics" provider once and keeps it cast to
 * HonorCardStatisticsProvider.
 */
package com.hihonor.quickengine;

import org.brivirel.honorcard.runtime.ProviderManager;

public final class StatisticsManager {

    public static final class Holder {
        public static final StatisticsManager INSTANCE = new StatisticsManager();

        private Holder() {
        }
    }

    public final HonorCardStatisticsProvider statisticsProvider;

    private StatisticsManager() {
        this.statisticsProvider = (HonorCardStatisticsProvider) ProviderManager.getDefault().getProvider("statistics");
    }
}
