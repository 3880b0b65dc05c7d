/*
 * Builds a DnsRefreshInterceptor for HTTP DNS and reports whether HTTP DNS is switched on in the
 * default shared preferences. createHttpDns is the entry point. It fills a DnsConfig whose host
 * arrays come from getWhiteListHosts and whose cache comes from buildAlternateIpsMap. That map
 * reads stored IPs from a lazily opened MMKV store and falls back to a resource IP. An event
 * listener that holds this instance is appended to the config's entries before the interceptor is
 * created.
 */
package com.hihonor.quickengine.network.strategy

import android.content.Context
import android.preference.PreferenceManager
import android.text.TextUtils
import com.hihonor.quickengine.DnsRefreshInterceptor
import com.hihonor.quickengine.EnvironmentUtil
import com.hihonor.quickengine.FlagLogger
import com.hihonor.quickengine.JsonParser2
import com.hihonor.quickengine.Logger3
import com.hihonor.quickengine.TencentDnsEventListener
import com.hihonor.quickengine.common.R
import com.tencent.mmkv.MMKV
import java.util.concurrent.TimeUnit

/**
 * Tencent DNS策略实现
 *
 * 该类负责配置和管理腾讯HTTP DNS服务，包括域名解析、备用IP处理等功能
 */
class TencentDnsStrategy(
    context: Context
) {

    val appContext = context

    // 控制是否开启HTTP DNS的配置key
    private val enableHttpDnsKey = "param_enable_http_dns"
    private val enableHttpDnsV2Key = "param_enable_http_dns_v2"

    // 存储备用IP的MMKV实例
    val mmkvLazy = lazy<MMKV?> {
        MMKV.initialize(appContext)
        MMKV.mmkvWithID("quick_engine_network")
    }

    /**
     * 判断是否开启dns加速
     */
    fun isDnsEnabled(): Boolean {
        // Both keys default to true, and the v2 key is read only when the first key is false, so
        // the result is false only when both are stored as false; for example, first key false
        // with the v2 key unset gives true.
        var enable =
            PreferenceManager.getDefaultSharedPreferences(appContext).getBoolean(enableHttpDnsKey, true)
        if (!enable) {
            enable =
                PreferenceManager.getDefaultSharedPreferences(appContext).getBoolean(enableHttpDnsV2Key, true)
        }
        FlagLogger.log("dns enable: ", enable, TAG)
        return enable
    }

    fun createHttpDns(): Any {
        Logger3.e(TAG, "init dns config")

        // DNS服务器配置
        val dnsServer = DnsRefreshInterceptor.DnsConfig.DnsServer(
            appContext.getString(R.string.httpdns_token_quick_engine)
        )

        // DNS配置
        val dnsConfig = DnsRefreshInterceptor.DnsConfig().apply {
            enabled = false
            ttl = 1200L
            // getWhiteListHosts is called separately for backupHosts and hosts, so each gets its
            // own one-element array holding the same host.
            backupHosts = getWhiteListHosts(appContext)
            cache = buildAlternateIpsMap()
            preload = true
            // This is a conversion within the same unit, so it evaluates to 10.
            lastUpdate = TimeUnit.MINUTES.toMinutes(10)
            server = dnsServer
            hosts = getWhiteListHosts(appContext)
        }

        // Existing entries are copied first, so the listener is added after them instead of
        // replacing them.
        val entries = ArrayList<Any>()
        dnsConfig.entries?.let { entries.addAll(it) }
        entries.add(TencentDnsEventListener(this))
        dnsConfig.entries = entries

        return DnsRefreshInterceptor(appContext, dnsConfig)
    }

    private fun buildAlternateIpsMap(): Map<String, List<String>>? {
        // In the test or pre environment no cache map is supplied; otherwise the map has one
        // entry, from the quickapp host to its IP list.
        if (isTestEnvironment()) {
            Logger3.e(TAG, "No Alternate IPs configured for the test environment")
            return null
        }

        val host = appContext.getString(R.string.quickapp_host)
        return mapOf(host to getAlternateIps(host))
    }

    private fun isTestEnvironment(): Boolean {
        return EnvironmentUtil.getEnvironment(appContext) == "test" ||
                EnvironmentUtil.getEnvironment(appContext) == "pre"
    }

    /**
     * 通过MMKV中获取备用域名配置的IP，
     * 如果MMKV中缺失，则通过本地配置获取备用域名IP
     */
    private fun getAlternateIps(host: String): List<String> {
        // A missing store or a missing key both come out null or empty, which falls back to a
        // one-element list holding the resource IP; any other value is parsed as a JSON list of
        // strings.
        var ipsString = mmkvLazy.value?.getString(host, "")
        return if (TextUtils.isEmpty(ipsString)) {
            Logger3.e(TAG, "init alternate ips")
            ipsString = appContext.getString(R.string.quickapp_ip)
            Logger3.i(TAG, "host:$host， ipsString:$ipsString")
            listOf(ipsString)
        } else {
            val ips: List<String> = JsonParser2.gsonToList(String::class.java, ipsString)
            Logger3.i(TAG, "host: $host,ipsString:$ipsString,ips:$ips")
            ips
        }
    }

    companion object {
        private const val TAG = "TencentDnsStrategy"

        /**
         * Returns a single-host array, which createHttpDns uses as both hosts and backupHosts.
         */
        fun getWhiteListHosts(context: Context): Array<String> {
            return arrayOf(context.getString(R.string.hot_white_list))
        }
    }
}
