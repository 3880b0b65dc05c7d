package com.hihonor.quickengine

import com.hihonor.hm.httpdns.data.entity.DnsData
import com.hihonor.hm.httpdns.sa.EventType

/**
 * Told about each DNS lookup event with its data and extra values.
 */
interface DnsEventListener {
    fun onDnsEvent(eventType: EventType, dnsData: DnsData, mutableMap: HashMap<String?, Any?>?)
}
