/*
 * Turns an incoming deep-link intent into a launch request. It first builds the caller's
 * SourceInfo from the "__SRC__" query parameter, filling in the calling package and the "deeplink"
 * type when these are missing. It then rebuilds the uri without the engine's reserved query
 * parameters and matches the result against a pattern to pull out the app id and card path. If the
 * action, scheme and host pass the check, it reports a statistics event and passes a new
 * CallRequest down the chain. Otherwise it answers with error 202.
 */
package com.hihonor.quickengine

import android.app.Activity
import android.net.Uri
import android.text.TextUtils
import com.hihonor.quickengine.ha.HAChannel
import java.util.Collections
import java.util.regex.Pattern

/**
 * Rewrites quick-app deep links into a CallRequest and passes it on with true. A request without
 * a uri goes on unchanged with false; any other uri ends the chain with error 202.
 */
class DeeplinkInterceptor : LaunchChainInterceptor {
    fun release() {}
    override fun onCallback(chain: ChainImpl) {
        val rawRequest = chain.request
        val context = rawRequest.context
        val rawIntent = rawRequest.intent
        // A missing intent or context ends the chain with an error, unlike a missing uri, which is
        // passed on.
        if (rawIntent == null || context == null) {
            LogUtils.error("DeeplinkInterceptorImpl", "null of intent or activity")
            chain.respond(ErrorResponse(202, "invalid params"))
            return
        }

        val rawUri = rawIntent.data
        LogUtils.debug("DeeplinkInterceptorImpl", "DeeplinkInterceptorImpl uri: $rawUri")
        if (rawUri == null) {
            LogUtils.error("DeeplinkInterceptorImpl", "null of uri")
            chain.proceed(rawRequest, false)
            return
        }
        LogUtils.info("DeeplinkInterceptorImpl", "original uri info: $rawUri")
        // Android's Uri.getQueryParameter throws UnsupportedOperationException on opaque uris such
        // as "mailto:x", so opaque uris skip every query lookup.
        val srcString = if (rawUri.isOpaque) null else rawUri.getQueryParameter("__SRC__")
        // An empty "__SRC__" value, or one that SourceInfo.parse turns into null, both fall back
        // to an empty SourceInfo through the elvis operator.
        val sourceInfo = (if (!TextUtils.isEmpty(srcString)) {
            SourceInfo.parse(srcString)
        } else {
            null
        }) ?: SourceInfo()

        // The calling package can only be looked up from an Activity context; with any other
        // context it stays empty.
        if (TextUtils.isEmpty(sourceInfo.packageName)) {
            if (context is Activity) {
                sourceInfo.packageName = ActivityRegistry.getCallingPackageName(context)
            }
        }

        if (TextUtils.isEmpty(sourceInfo.type)) {
            sourceInfo.type = "deeplink"
        }

        val hostString = rawUri.host
        // originalUrl keeps the full raw uri, including the reserved parameters that are stripped
        // below.
        sourceInfo.putExtra("originalUrl", rawUri.toString())
        val hispServiceStatus = if (rawUri.isOpaque) null else rawUri.getQueryParameter("hispservicestatus")
        var uri: Uri? = rawUri
        val reservedParamNames = arrayOf("__SRC__", "__SS__", "hispservicestatus")
        // Strip the engine's own query parameters before matching the uri
        when {
            // An opaque uri makes uri null, so pkgHost becomes "Error parse uri" and the request
            // ends with error 202.
            rawUri.isOpaque -> {
                LogUtils.info("DispatcherUtils", "removeParamsFromUri fail, uri is null")
                uri = null
            }
            else -> {
                try {
                    val uriParamNameSet = rawUri.queryParameterNames
                    val paramNameSet = HashSet<String>(3)
                    Collections.addAll(paramNameSet, *reservedParamNames)
                    if (uriParamNameSet == null) {
                        LogUtils.info("DispatcherUtils", "removeParamsFromUri fail, uriParamNameSet = $uriParamNameSet, paramNameSet = $paramNameSet")
                    } else {
                        val builder = Uri.Builder()
                        builder.scheme(rawUri.scheme).authority(rawUri.authority).path(rawUri.path)
                        for (paramName in uriParamNameSet) {
                            if (!paramNameSet.contains(paramName)) {
                                builder.appendQueryParameter(paramName, rawUri.getQueryParameter(paramName))
                            }
                        }
                        builder.fragment(rawUri.fragment)
                        uri = builder.build()
                    }
                }
                catch (e: Exception) {
                    LogHelper.log("DispatcherUtils", "remove param fail,")
                    uri = null
                }
            }
        }
        val encodeUrl = uri?.toString()
        // pkgHost holds either the real host or an error text. Neither error text equals "app" or
        // "brivirel.org", so both fail the check below.
        var pkgHost: String? = ""
        var appId: String? = ""
        var cardPath: String? = ""
        var hispServiceStatus1: String? = ""
        if (encodeUrl == null) {
            pkgHost = "Error parse uri"
        } else {
            val pattern = Pattern.compile("(hnquickapp|hap|http|https)://(hapjs\\.org/)?app/([^/?#]+)/?(.*)")
            val matcher = pattern.matcher(encodeUrl)
            if (matcher.find()) {
                // The host comes from the raw uri, which has the same authority as the rebuilt
                // one.
                pkgHost = hostString
                appId = matcher.group(3)
                // cardPath always starts with "/", and an empty remainder gives just "/".
                cardPath = "/" + matcher.group(4)
                hispServiceStatus1 = hispServiceStatus
            } else {
                LogUtils.info("DeeplinkInterceptorImpl", "String Pattern Matching is failed")
                pkgHost = "String Pattern Matching is failed."
            }
        }
        LogUtils.info("DeeplinkInterceptorImpl", "hispServiceStatus: $hispServiceStatus1")
        val action = rawIntent.action
        val scheme = rawUri.scheme
        // Only a VIEW action or no action is accepted, and each scheme must come with its own
        // host: "app" for hnquickapp and hap, "brivirel.org" for http and https.
        if (("android.intent.action.VIEW" == action || TextUtils.isEmpty(action))
            && !TextUtils.isEmpty(appId)
            && (("hnquickapp" == scheme && "app" == pkgHost)
                || ("hap" == scheme && "app" == pkgHost)
                || ("https" == scheme && "brivirel.org" == pkgHost)
                || ("http" == scheme && "brivirel.org" == pkgHost))
        ) {
            val builder = CallRequest.Builder(rawRequest)
            builder.appId = appId
            builder.path = cardPath
            builder.sourceInfo = sourceInfo
            builder.extras = rawIntent.extras
            builder.hispServiceStatus = hispServiceStatus1
            // Reaching this branch means appId was matched, so the uri is not opaque and
            // getQueryParameter does not throw.
            builder.taskId = rawUri.getQueryParameter("taskId")
            // Statistics are reported only when the service is registered; the launch continues
            // either way.
            val service = ServiceLocator.getService("StatisticsService") as StatisticsService?
            if (service != null) {
                val eventParams = HashMap<String, String>()
                val hasChannelInfo = rawUri.queryParameterNames.contains("channelInfo").also { LogUtils.debug("AdModuleManager", "hasChannelInfo: $it") }
                val hasExtraJson = rawUri.queryParameterNames.contains("extraJson").also { LogUtils.debug("AdModuleManager", "hasExtraJson: $it") }
                // eventType is "1" when both channelInfo and extraJson are in the raw query, "2"
                // for channelInfo only, "3" for extraJson only and "4" for neither.
                eventParams["eventType"] = if (hasChannelInfo && hasExtraJson) {
                    "1"
                }
                else if (hasChannelInfo) {
                    "2"
                }
                else if (hasExtraJson) {
                    "3"
                }
                else {
                    "4"
                }
                val haReportBuilder = service.getStatisticsType()
                haReportBuilder.context = context
                haReportBuilder.channel = HAChannel.OPERATION
                haReportBuilder.eventId = "880902010073"
                haReportBuilder.remote = true
                haReportBuilder.packageName = appId
                haReportBuilder.quickCard = false
                ExceptionLogger.reportWithParams(haReportBuilder.params, eventParams, haReportBuilder)
            }
            // cardPkg is set only when the intent carries that extra, so the builder's existing
            // value is otherwise kept.
            if (rawIntent.hasExtra("cardPkg")) {
                builder.cardPkg = rawIntent.getStringExtra("cardPkg")
            }
            chain.proceed(CallRequest(builder), true)
        } else {
            LogUtils.error("DeeplinkInterceptorImpl", "invalid of deeplink: $rawUri")
            chain.respond(ErrorResponse(202, "invalid of deeplink"))
        }
    }
}
