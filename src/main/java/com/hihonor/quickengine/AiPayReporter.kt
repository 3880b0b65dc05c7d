/*
 * Builds parameter maps for three pay-related operations (product info lookup, icon address
 * request and exchange) and sends each one as an asynchronous maintenance event. Each public
 * method starts the map with a fixed "method" name, adds ids, the result code and the owner
 * version, and leaves out empty optional texts. It then passes the map to report. report logs the
 * map as JSON and copies it into a fresh builder taken from the inherited reporter.
 */
package com.hihonor.quickengine

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import com.hihonor.quickengine.AIOps.AIOps
import com.hihonor.quickengine.ha.HAChannel

@SuppressLint("StaticFieldLeak")
object AiPayReporter : AdReporter() {
    private const val TAG_PAY_REPORT = "AiPayReport"

    /**
     * 商品信息查询上报
     */
    fun reportProductInfo(
        code: Int,
        context: Context,
        appPkgName: String?,
        appId: String?,
        cpId: String?,
        productId: String,
        msg: String,
        ownerVersion: String
    ) {
        val params = hashMapOf(
            "method" to "getProductInfo",
            "appId" to appId
        )
        Utils.putPair(params, "cpId", cpId, code, "code")
        params["productId"] = productId
        // An empty msg adds no "message" key at all, so receivers must treat the key as optional.
        if (!TextUtils.isEmpty(msg)) {
            params["message"] = msg
        }
        params["ownerVersion"] = ownerVersion
        report(context, appPkgName, params)
    }

    /**
     * AIPay图标地址获取上报
     */
    fun reportIconRequest(
        code: Int,
        context: Context,
        appPkgName: String?,
        appId: String?,
        cpId: String?,
        msg: String,
        ownerVersion: String,
        url: String
    ) {
        // Unlike the other two methods, cpId and code go straight into the map here, with code as
        // decimal text; for example, 0 becomes "0".
        val params = hashMapOf(
            "method" to "getHosAIPayIcon",
            "appId" to appId,
            "cpId" to cpId,
            "code" to "$code"
        )

        if (!TextUtils.isEmpty(msg)) {
            params["message"] = msg
        }

        // The url is stored under the key "uri" and is only added when it is non-empty.
        if (!TextUtils.isEmpty(url)) {
            params["uri"] = url
        }

        params["ownerVersion"] = ownerVersion
        report(context, appPkgName, params)
    }

    /**
     * 兑换上报
     */
    fun reportExchange(
        context: Context,
        result: Boolean,
        appId: String?,
        cpId: String?,
        bizOrderNo: String,
        productId: String,
        developerPayload: String,
        code: Int,
        msg: String,
        status: String,
        ownerVersion: String,
        appPkgName: String?
    ) {
        // "status" and "message" are added only when they are non-empty. All other keys are always
        // present, though appId may map to null.
        val params = hashMapOf<String, String?>().apply {
            put("method", "exchange")
            put("result", result.toString())
            put("appId", appId)
            Utils.putPair(this, "cpId", cpId, code, "code")
            put("productId", productId)
            put("bizOrderNo", bizOrderNo)
            put("developerPayload", developerPayload)
            if (!TextUtils.isEmpty(status)) {
                put("status", status)
            }
            if (!TextUtils.isEmpty(msg)) {
                put("message", msg)
            }
            put("ownerVersion", ownerVersion)
        }
        report(context, appPkgName, params)
    }

    /**
     * All three methods end here, so every pay event shares one event id, channel and AIOps id.
     * Reports differ only in their params and package name.
     */
    fun report(context: Context, appPkgName: String?, params: HashMap<String, String?>) {
        Logger.debug(TAG_PAY_REPORT, "params: ${JsonParser2.toJsonString(params)}")
        reporter.newBuilder().apply {
            this.context = context
            channel = HAChannel.MAINTENANCE
            eventId = "880902010204"
            aiOpsId = AIOps.Id.APP_PAY_FAIL.get(false)
            remote = false
            // The caller's entries are added into the builder's own params map rather than
            // replacing that map.
            this.params.putAll(params)
            packageName = appPkgName
        }.build().reportAsync()
    }
}
