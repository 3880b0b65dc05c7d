/*
 * Acts as the "dns" network strategy. It installs its own DnsResolver into the OkHttp client, and
 * as a request interceptor it retries a request once after refreshing the resolver's cached
 * addresses for that host, but only when the failure looks like a connection problem.
 * configureClient must run before intercept can refresh anything, because until then dnsResolver
 * stays null and intercept just rethrows. The context/config constructor also registers a
 * DnsRefreshListener for this instance in the shared HttpEventRegistry.
 */
package com.hihonor.quickengine

import android.content.Context
import com.google.auto.service.AutoService
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.util.Locale
import javax.net.ssl.SSLPeerUnverifiedException
import okhttp3.internal.canParseAsIpAddress
import okhttp3.internal.http.RealInterceptorChain
import okhttp3.internal.publicsuffix.PublicSuffixDatabase
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

@AutoService(ServiceProvider::class)
class DnsRefreshInterceptor : AbstractNetworkStrategy,
    RequestInterceptor {
    var context: Context? = null
    var config: DnsConfig? = null
    var dnsResolver: DnsResolver? = null

    /**
     * The empty constructor lets the AutoService ServiceLoader entry create the class. An instance
     * built this way has no context or config and registers no listener.
     */
    constructor() {}
    constructor(context: Context, config: DnsConfig?) {
        this.context = context
        this.config = config
        HttpEventRegistry.getInstance().listeners.add(DnsRefreshListener(this))
    }

    override fun getName(): String {
        return "dns"
    }

    override fun configureClient(builder: OkHttpClient.Builder) {
        // Each call replaces dnsResolver, so intercept refreshes the resolver of the client that
        // was configured most recently.
        dnsResolver = DnsResolver(
            context, config
        )
        // OkHttp drops its route database itself when the resolver changes.
        builder.dns(dnsResolver!!)
    }

    override fun intercept(chain: RealInterceptorChain, request: Request): Response {
        try {
            val response = chain.proceed(request)
            val code = response.code
            if (code == 429 || code == 503) {
                response.header("Retry-After", null)
            }
            return response
        } catch (e: IOException) {
            // Only three failures lead to a refresh: any ConnectException, a
            // SocketTimeoutException whose message contains "failed to connect to" in any case,
            // and a peer-verification failure whose message does not name the host's domain. Every
            // other IOException is rethrown unchanged.
            var refreshDns = false
            if (e is ConnectException) {
                refreshDns = true
            } else if (e is SocketTimeoutException) {
                val errMsg = e.message
                if (errMsg != null && errMsg.lowercase(Locale.ROOT)
                        .contains("failed to connect to")
                ) {
                    refreshDns = true
                }
            } else if (e is SSLPeerUnverifiedException) {
                val errMsg = e.message
                val ip = request.url.host
                var effectiveDomain: String? = null
                // For host "api.example.com" this yields "example.com". An IP-literal host leaves
                // it null, which makes the check below rethrow.
                if (!ip.canParseAsIpAddress()) {
                    effectiveDomain =
                        PublicSuffixDatabase.Companion.get().getEffectiveTldPlusOne(ip)
                }
                // 证书信息中已包含该域名时不刷新dns
                if (errMsg == null || effectiveDomain == null || errMsg.substringAfter("certificate", "")
                        .contains(effectiveDomain)
                ) {
                    throw e
                }
                // This point is also reached when the message lacks "certificate", because
                // substringAfter then yields "", which cannot contain the domain.
                refreshDns = true
            }
            if (refreshDns) {
                if (dnsResolver != null && dnsResolver!!.dnsCache != null) {
                    val host = request.url.host
                    var refreshed = false
                    // The resolver is locked only while the cache is re-checked and refreshed with
                    // a copy of the host's known addresses. A host missing from hostAddresses is
                    // not refreshed.
                    synchronized(dnsResolver!!) {
                        // 使用dns缓存
                        if (dnsResolver!!.dnsCache != null) {
                            val cache: Map<String, Collection<String>>?
                            cache = dnsResolver!!.hostAddresses
                            // 获取IP列表
                            if (cache != null) {
                                val address: Collection<String>? = cache[host]
                                if (address != null) {
                                    refreshed =
                                        dnsResolver!!.dnsCache.refresh(
                                            host,
                                            ArrayList(address)
                                        )
                                }
                            }
                        }
                    }
                    if (refreshed) {
                        AppLogger.info("DnsStrategy", "Connection Failure, refresh dns cache success.")
                        // The retry sits inside the catch block, so a second failure goes straight
                        // to the caller instead of starting another refresh.
                        return chain.proceed(request)
                    } else {
                        AppLogger.info("DnsStrategy", "Connection Failure, refresh dns cache failure.")
                    }
                }
            }
            throw e
        }
    }

    class DnsConfig {
        var enabled = false
        var hosts: Array<String>? = null
        var backupHosts: Array<String>? = null
        var server: DnsServer? = null
        var preload = false
        var entries: ArrayList<*>? = null
        var lastUpdate: Long = 0
        var cache: Map<String, Collection<String>>? = null
        var ttl: Long = 60

        class DnsServer(val host: String) {
            var port: Int = 2000

            init {
                // The init block runs after the property initializer, so every new DnsServer
                // starts with port 3000.
                port = 3000
            }
        }
    }
}
