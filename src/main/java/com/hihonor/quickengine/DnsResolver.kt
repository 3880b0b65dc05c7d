package com.hihonor.quickengine

import android.content.Context
import okhttp3.Dns
import java.net.InetAddress
import java.net.UnknownHostException
import java.util.concurrent.ConcurrentHashMap

/**
 * The DNS of a client with the DNS strategy: answers are cached for the config's ttl (seconds),
 * a host whose lookup fails falls back to its configured backup addresses, and a cached answer can
 * be replaced (refreshed) with given addresses. With the strategy off it is the system's DNS.
 */
class DnsResolver(val context: Context?, val config: DnsRefreshInterceptor.DnsConfig?) : Dns {
    /** The cached answers. */
    val dnsCache: Cache = Cache((config?.ttl ?: 60L) * 1000L)

    /** The backup addresses of each host, as the config gives them. */
    val hostAddresses: Map<String, Collection<String>>?
        get() = config?.cache

    override fun lookup(hostname: String): List<InetAddress> {
        if (config == null || !config.enabled) {
            return Dns.SYSTEM.lookup(hostname)
        }
        dnsCache.get(hostname)?.let { return it }
        return try {
            Dns.SYSTEM.lookup(hostname).also { dnsCache.put(hostname, it) }
        } catch (e: UnknownHostException) {
            val backup = hostAddresses?.get(hostname)
            if (backup.isNullOrEmpty() || !dnsCache.refresh(hostname, ArrayList(backup))) {
                throw e
            }
            dnsCache.get(hostname) ?: throw e
        }
    }

    /** Answers by host, each valid for ttlMillis after it was stored. */
    class Cache(private val ttlMillis: Long) {
        private class Entry(val addresses: List<InetAddress>, val time: Long)

        private val entries = ConcurrentHashMap<String, Entry>()

        fun get(host: String): List<InetAddress>? {
            val entry = entries[host] ?: return null
            if (System.currentTimeMillis() - entry.time >= ttlMillis) {
                entries.remove(host)
                return null
            }
            return entry.addresses
        }

        fun put(host: String, addresses: List<InetAddress>) {
            entries[host] = Entry(addresses, System.currentTimeMillis())
        }

        /** Replaces the answer of host with the given IP addresses; false when none of them parses. */
        fun refresh(host: String, ips: ArrayList<String>): Boolean {
            val addresses = ips.mapNotNull { ip ->
                try {
                    InetAddress.getByName(ip)
                } catch (e: UnknownHostException) {
                    null
                }
            }
            if (addresses.isEmpty()) {
                return false
            }
            put(host, addresses)
            return true
        }
    }
}
