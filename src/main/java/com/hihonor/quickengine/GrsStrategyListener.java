package com.hihonor.quickengine;

import java.util.HashMap;

/**
 * Adds to every network report whether the GRS strategy rewrote the last request's url.
 */
public final class GrsStrategyListener implements ReportInfoSource {
    public final GrsStrategyInterceptor strategy;

    public GrsStrategyListener(GrsStrategyInterceptor strategy) {
        this.strategy = strategy;
    }

    @Override
    public final HashMap getReportInfo() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("grs_applied", strategy.getGrsApplied());
        return map;
    }
}
