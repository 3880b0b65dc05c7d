/*
 * Handles HTTPDNS events. When a lookup succeeds with IPs and its data type is 1 or 2, it writes
 * the host's IP list as JSON into the strategy's key-value store, keyed by host, for later use as
 * alternate IPs. Nothing is written in the "test" environment or when the environment string is
 * empty. A null store turns the write into an error log.
 */
package com.hihonor.quickengine

import com.hihonor.hm.httpdns.data.entity.DnsData
import com.hihonor.hm.httpdns.sa.EventType
import com.hihonor.quickengine.network.strategy.TencentDnsStrategy

/**
 * HTTPDNS 事件回调
 */
class TencentDnsEventListener(@JvmField val strategy: TencentDnsStrategy) : DnsEventListener {

    override fun onDnsEvent(
        eventType: EventType,
        dnsData: DnsData,
        mutableMap: HashMap<String?, Any?>?,
    ) {
        Logger.d("TencentDnsStrategy", "eventType: $eventType dnsData:$dnsData mutableMap:$mutableMap")
        // The extra debug line showing the cache flag and ttl is written only outside release
        // builds.
        if (!EnvironmentUtil.isReleaseVersion()) {
            AdLogDebug.d(
                StringBuilder("${dnsData.hasIps()}， 是否是缓存:${dnsData.fromCache}, ttl:${dnsData.ttl}"),
                dnsData.type,
                "TencentDnsStrategy"
            )
        }
        if (eventType == EventType.DNS_SERVICE_SUCCESS && dnsData.hasIps()) {
            // Successful events whose data type is neither 1 nor 2 are ignored and leave no log
            // beyond the first line.
            if (dnsData.type == 1 || dnsData.type == 2) {
                val host = dnsData.host
                val ips = dnsData.ips
                val context = strategy.appContext
                // 测试环境不保存备用 IP
                if ("test" != EnvironmentUtil.getEnvironment(context) && "" != EnvironmentUtil.getEnvironment(context)) {
                    val ipsValue = JsonParser2.toJson(ips)
                    val mmkvLazy = strategy.mmkvLazy
                    // The stored value is read back right after writing, so the debug log shows
                    // exactly what the store now holds for this host.
                    if (mmkvLazy.value != null) {
                        mmkvLazy.value!!.putString(host, ipsValue)
                        Logger.e("TencentDnsStrategy", "update Alternate Ips")
                        Logger.d(
                            "TencentDnsStrategy",
                            "updateAlternateIpsMap,host：$host" + mmkvLazy.value!!.getString(host, "")
                        )
                    } else {
                        Logger.e("TencentDnsStrategy", "mmkv is null, storage failed")
                    }
                } else {
                    Logger.e("TencentDnsStrategy", "No Alternate IPs updated for the test environment")
                }
            }
        }
    }
}
