package com.hihonor.quickengine;

import java.util.HashMap;

/**
 * Adds to every network report whether the DNS strategy of the client is on.
 */
public final class DnsRefreshListener implements ReportInfoSource {
    public final DnsRefreshInterceptor strategy;

    public DnsRefreshListener(DnsRefreshInterceptor strategy) {
        this.strategy = strategy;
    }

    @Override
    public final HashMap getReportInfo() {
        HashMap<String, Object> map = new HashMap<>();
        DnsRefreshInterceptor.DnsConfig config = strategy.getConfig();
        map.put("dns_enabled", config != null && config.getEnabled());
        return map;
    }
}
