/*
 * Matches each outgoing request url against configured prefixes and swaps the matched prefix for a
 * base address fetched synchronously from a GrsClient. The two-argument constructor puts the
 * application context and config into the GrsManager singleton, which intercept later reads, so
 * that constructor must run before interception relies on them. intercept returns either the
 * untouched request or a copy whose only change is the url. grsApplied records which of the two
 * happened on the latest call.
 */
package com.hihonor.quickengine

import okhttp3.Request

import android.app.Application
import android.text.TextUtils
import com.google.auto.service.AutoService
import com.hihonor.framework.network.grs.GrsApp
import com.hihonor.framework.network.grs.GrsBaseInfo
import com.hihonor.framework.network.grs.GrsClient
import java.util.LinkedHashMap
import okhttp3.internal.toImmutableMap
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * Rewrites request urls to the addresses resolved through GRS
 */
@AutoService(ServiceProvider::class)
class GrsStrategyInterceptor : RequestStrategy {
    /**
     * Reset at the start of every intercept call and set true only just before a rewritten request
     * is returned.
     */
    var grsApplied = false

    constructor() {}
    constructor(application: Application, grsConfig: GrsConfig) {
        val grsManager = GrsManager.getInstance()
        grsManager.context = application.applicationContext
        grsManager.config = grsConfig
        // Each construction adds one more listener to the shared registry.
        HttpEventRegistry.getInstance().listeners.add(GrsStrategyListener(this))
    }

    /**
     * Replaces the matching url prefix of the request with the address resolved by GRS
     */
    override fun intercept(request: Request): Request {
        grsApplied = false
        val originUrl = request.url.toString()
        val grsManager = GrsManager.getInstance()
        var grsRule: GrsConfig.GrsRule? = null
        // The first matching prefix wins, so when prefixes overlap, a longer prefix listed after a
        // shorter one it starts with is never chosen.
        for (rule in grsManager.config.rules) {
            if (originUrl.startsWith(rule.urlPrefix)) {
                grsRule = rule
                break
            }
        }
        val newUrl: String
        if (grsRule != null) {
            var grsBaseInfo = grsRule.grsBaseInfo
            // Without a rule-provided base info, one is built from the stored context with the
            // issue country code.
            if (grsBaseInfo == null) {
                grsBaseInfo = GrsBaseInfo(grsManager.context)
                grsBaseInfo.setAppName(null)
                grsBaseInfo.setSerCountry(GrsApp.getInstance().getIssueCountryCode(grsManager.context))
            }
            val grsUrl = GrsClient(grsManager.context, grsBaseInfo).synGetGrsUrl(grsRule.serviceName, grsRule.key)
            newUrl = if (!TextUtils.isEmpty(grsUrl)) {
                val baseUrl = if (!grsUrl.startsWith("http")) "https://$grsUrl" else grsUrl
                // replace substitutes every occurrence of the prefix in the url, not only the
                // leading one.
                originUrl.replace(grsRule.urlPrefix, baseUrl)
            } else {
                originUrl
            }
        } else {
            newUrl = originUrl
        }
        if (TextUtils.isEmpty(newUrl)) {
            AppLogger.debug("GrsStrategy", "get grs url is null with url:")
            return request
        }
        // No matching rule or an empty GRS answer ends here, leaving grsApplied false.
        if (newUrl == originUrl) {
            AppLogger.debug("GrsStrategy", "new url is same with origin url:$originUrl")
            return request
        }
        AppLogger.debug("GrsStrategy", "new url:$newUrl")

        // toHttpUrl throws IllegalArgumentException on malformed input, which falls back to the
        // original request.
        val route = try {
            newUrl.toHttpUrl()
        } catch (e: IllegalArgumentException) {
            null
        }
        if (route == null) {
            AppLogger.debug("GrsStrategy", "parse url is null")
            return request
        }
        grsApplied = true

        // Same method, headers, body and tags; only the url changes.
        return request.newBuilder().url(route).build()
    }

    override fun getName(): String {
        return ""
    }
}
