package com.hihonor.quickengine;

import com.hihonor.hm.httpdns.data.entity.DnsData;

import java.util.List;

/**
 * A source of DNS answers; providers with a higher priority are asked first.
 */
public interface DnsProvider {
    int getPriority();

    DnsData lookup(String domain);

    List<DnsData> resolve(List<String> domains);
}
