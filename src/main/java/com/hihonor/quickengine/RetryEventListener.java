package com.hihonor.quickengine;

import com.hihonor.hm.networkkit.strategies.RetryStrategy;

import java.util.HashMap;

/**
 * Adds the retry count of the last call of its strategy to every network report.
 */
public final class RetryEventListener implements ReportInfoSource {
    public final RetryStrategy strategy;

    public RetryEventListener(RetryStrategy strategy) {
        this.strategy = strategy;
    }

    @Override
    public final HashMap getReportInfo() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("retry_count", strategy.getRetryCount());
        return map;
    }
}
