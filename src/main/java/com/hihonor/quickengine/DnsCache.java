package com.hihonor.quickengine;

import androidx.annotation.Nullable;

import com.hihonor.hm.httpdns.data.entity.DnsData;

import java.util.List;

/**
 * httpDNS缓存
 *
 */
public interface DnsCache {
    /**
     * 缓存DNS数据
     *
     * @param dnsDataList 域名信息
     */
    void cacheDnsData(List<DnsData> dnsDataList);

    /**
     * 按域名查询缓存的DNS数据
     *
     * @param hostName 域名
     * @return 缓存的DNS数据，没有时为null
     */
    @Nullable
    DnsData lookupDnsData(String hostName);
}
