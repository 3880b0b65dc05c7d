/*
 * Defines hostname-to-address resolution, with a shared default that asks the platform resolver
 * through InetAddress.getAllByName.
 */
package com.hihonor.quickengine

import java.net.UnknownHostException

interface DnsLookup {

    /**
     * Returns the IP addresses of [hostname].
     */
    @Throws(java.net.UnknownHostException::class)
    fun lookup(hostname: String): List<java.net.InetAddress>

    companion object DnsHolder {

        @JvmField
        val INSTANCE: SystemDns = SystemDns()

        class SystemDns : DnsLookup {
            override fun lookup(hostname: String): List<java.net.InetAddress> {
                try {
                    return java.net.InetAddress.getAllByName(hostname).toList()
                } catch (e: NullPointerException) {
                    throw UnknownHostException("Broken system behaviour for dns lookup of $hostname").apply { initCause(e) }
                }
            }
        }
    }
}
