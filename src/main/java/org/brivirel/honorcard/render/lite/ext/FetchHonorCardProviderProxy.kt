/*
 * Turns a card's cloud provider config into one gateway request and returns the outcome as a
 * Bundle with a code, message and data. Both onCardCreate and onCardUpdate go through fetchHonor,
 * which fills the body and headers through the shared parser, builds the request JSON and blocks
 * on a latch until the gateway callback answers or 30 seconds pass. The callback writes the
 * instance fields isSuccess, mMessage, content and requestUrl, and fetchHonor reads them after the
 * wait. udid and token live in the companion, so every instance shares them. sendPreRenderMessage
 * reports at most one outcome per instance.
 */
package org.brivirel.honorcard.render.lite.ext

import android.content.Context
import android.net.Uri
import android.os.Bundle

import com.hihonor.quickengine.GlobalContextHolder
import com.hihonor.quickengine.CloudProxyRecord
import com.hihonor.quickengine.EngineServices
import com.hihonor.quickengine.Gateway
import com.hihonor.quickengine.HostInfoConfig
import com.hihonor.quickengine.HostRuntimeStatistics
import com.hihonor.quickengine.Logger3
import com.hihonor.quickengine.RenderReporter
import com.hihonor.quickengine.ResourceUris
import com.hihonor.quickengine.Utils

import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

import org.brivirel.honorcard.model.CardInfo
import org.brivirel.honorcard.render.RootView
import org.brivirel.honorcard.render.lite.CardProviderProxy
import org.brivirel.honorcard.render.lite.LiteCardPreRenderType
import org.brivirel.honorcard.render.lite.parser.FetchHonorParser
import org.json.JSONObject

class FetchHonorCardProviderProxy(val rootView: RootView, cardInfo: CardInfo) :
    CardProviderProxy(cardInfo) {

    /**
     * Set in the constructor and checked again before each fetch, so a fetch still has a gateway
     * if this field is cleared.
     */
    private var mHonorGatewayService: Gateway? = null
    /**
     * These four fields are reset at the start of each fetch, written by the gateway callback and
     * read after the latch wait.
     */
    private var isSuccess = false
    private var mMessage: String? = ""
    private var content = ""
    private var requestUrl = ""
    val parser = FetchHonorParser()
    /**
     * One-shot flag: once it is set, sendPreRenderMessage does nothing for this instance, so a
     * later onCardUpdate fetch reports no second outcome.
     */
    private var isSendPreRenderMessage = false

    companion object {
        const val TAG = "FetchHonorCardProviderProxy"
        const val KEY_UUID = "pki-uuid"
        /**
         * Held in the companion, so once one instance loads it from the host, every later instance
         * reuses it.
         */
        private var udid: String? = ""
        const val SP_TOKEN_KEY = "quickapp_token"
        const val BUNDLE_TOKEN_KEY = "bundle_token_key"
        const val BUNDLE_UDID_KEY = "bundle_udid_key"
        /**
         * Read again on every fetch and overwritten even with null.
         */
        var token: String? = ""
        /**
         * Milliseconds; compared with the elapsed request time to tell a timeout from an ordinary
         * failure.
         */
        const val TIMEOUT = 30000//30s
    }

    init {
        initServiceIfNeed()
    }

    private fun initServiceIfNeed() {
        if (mHonorGatewayService == null) {
            mHonorGatewayService = EngineServices.getService("HonorGatewayService") as Gateway
        }
    }

    /**
     * fetch动作
     * @param cardInfo Bundle 卡片信息
     */
    private fun fetchHonor(cardInfo: Bundle): Bundle {
        initServiceIfNeed()
        val context = GlobalContextHolder.appContext
        val pkgName = cardInfo.getString("package")
        val cloudConfig = this.cardInfo.getCloudProviderConfig()
        parseBody(context, cloudConfig, parser, cardInfo)
        parseHeaders(context, parser, pkgName, cloudConfig)
        // Only the url comes from the provider URI. The other keys are copied from the cloud
        // config after parseBody and parseHeaders have run. With org.json, a null value removes
        // the key instead of storing it.
        val contentStr = JSONObject()
        contentStr.put("url", this.cardInfo.getProviderUri())
        contentStr.put("header", cloudConfig.header)
        contentStr.put("method", cloudConfig.method)
        contentStr.put("data", cloudConfig.data)
        contentStr.put("grsKey", cloudConfig.grsKey)
        contentStr.put("path", cloudConfig.path)
        val latch = CountDownLatch(1)
        this.cardInfo.getProviderUri()
        // Method defaults to "get" and path to "" when the config lacks them; the record is used
        // here only for its name as a log tag.
        val db = CloudProxyRecord(
            this.cardInfo.getCloudProviderConfig().method ?: "get",
            this.cardInfo.getCloudProviderConfig().path ?: ""
        )
        // Clears values from an earlier fetch on this instance so they cannot leak into this
        // result.
        isSuccess = false
        mMessage = ""
        content = ""
        requestUrl = ""
        // Start time used below to decide whether a failed request counts as a timeout.
        val currentTimeMillis = System.currentTimeMillis()
        mHonorGatewayService?.requestHonor(
            context,
            pkgName,
            contentStr
        ) { isSuccess: Boolean, content: String?, message: String?, url: String ->
            Logger3.debug(
                TAG,
                "received result: \n success:" + isSuccess + " \n message:" + message + " \n content:" + content + "  \n url:" + url
            )
            // Shares the latch lock with the timeout path. Once the count is zero, a late callback
            // returns without touching the fields that fetchHonor is already reading.
            synchronized(latch) {
            if (latch.count == 0L) return@requestHonor
            this.isSuccess = isSuccess
            mMessage = message
            requestUrl = url
            if (isSuccess) {
                // A successful callback with null content stores "", which JSONObject below cannot
                // parse, so the catch branch handles it.
                this.content = content ?: ""
                Logger3.debug(db.recordName, "setResponse null Implement")
                latch.countDown()
                Logger3.debug(TAG, "onCardCreate content is$content")
            } else {
                Logger3.debug(db.recordName, "setResponse null Implement")
                latch.countDown()
            }
            }
        }
        // Blocks the caller for up to 30 s until the gateway callback counts the latch down. On
        // timeout the latch is released so later callbacks are ignored, and the method goes on
        // with the cleared fields.
        if (!latch.await(30, TimeUnit.SECONDS)) synchronized(latch) { latch.countDown() }
        try {
            // JSONObject throws when content is not a JSON object, and the catch branch then
            // answers. optString gives "" when the object has no data key.
            val value = JSONObject(content).optString("data")
            return if (isSuccess) {
                Bundle().apply {
                    putInt("code", 0)
                    putString("message", mMessage)
                    // Falls back to the whole response text when the data field is missing or
                    // empty.
                    putString("data", if (value.isNotEmpty()) value else content)
                    sendPreRenderMessage(LiteCardPreRenderType.FETCH_HONOR_HTTP_REQUEST_SUCCESS_PRERENDER)
                }
            } else {
                Bundle().apply {
                    putInt("code", -4)
                    putString("message", mMessage)
                    putString("data", content)
                    val cost = System.currentTimeMillis() - currentTimeMillis
                    // For example, 30500 ms elapsed is reported as a timeout, while 2000 ms is
                    // reported as a plain failure.
                    if (cost > TIMEOUT) {
                        sendPreRenderMessage(LiteCardPreRenderType.FETCH_HONOR_HTTP_TIMEOUT_PRERENDER)
                    } else {
                        sendPreRenderMessage(LiteCardPreRenderType.FETCH_HONOR_HTTP_REQUEST_FAILED_PRERENDER)
                    }
                }
            }
        } catch (e: Exception) {
            // Reached by any exception while parsing the response, for example empty content. The
            // reply carries code -4 and no data key.
            Logger3.error(TAG, "onCardCreate error: ${e.message}", e)
            sendPreRenderMessage(LiteCardPreRenderType.FETCH_HONOR_HTTP_REQUEST_ERROR_PRERENDER)
            return Bundle().apply {
                putInt("code", -4)
                putString("message", e.message)
            }
        }
    }

    /**
     * Runs only with a non-null context and config data. It replaces variables in the body, then
     * merges the uiData query parameter of the card's url when one is present. A uiData value that
     * is not a JSON object makes JSONObject throw. This runs before fetchHonor's try block, so
     * that exception reaches onCardCreate's caller.
     */
    private fun parseBody(
        context: Context?,
        cloudConfig: CardInfo.CloudProviderConfig,
        parser: FetchHonorParser,
        cardInfo: Bundle
    ) {
        if (context != null) {
            cloudConfig.data?.let {
                val body = parser.replaceBodyVariable(it, context)
                val cardUrl = cardInfo.getString("url", "")
                val uiData = Uri.parse(cardUrl).getQueryParameter("uiData")
                if (uiData != null) {
                    parser.replaceBodyUiData(body, JSONObject(uiData))
                }
            }
        }
    }

    private fun parseHeaders(
        context: Context?,
        parser: FetchHonorParser,
        pkgName: String?,
        cloudConfig: CardInfo.CloudProviderConfig
    ) {
        // The udid is fetched from the host only while it is null or empty. An exception is logged
        // and leaves it unchanged, so the next fetch tries again.
        if (udid.isNullOrEmpty()) {
            try {
                val ret = context?.contentResolver?.call(
                    ResourceUris.buildRootUri(HostInfoConfig.INSTANCE.hostAuthority()),
                    "getSharedPreferenceInfo",
                    KEY_UUID,
                    null
                )
                udid = ret?.getString(BUNDLE_UDID_KEY, "")
            } catch (e: java.lang.Exception) {
                Logger3.info(TAG, "getUdid Exception $e")
            }
        }
        // Unlike the udid query, the token query has no try block, and it runs on every fetch.
        val tokenBundle = context?.contentResolver?.call(
            ResourceUris.buildRootUri(HostInfoConfig.INSTANCE.hostAuthority()),
            "getSharedPreferenceInfo",
            SP_TOKEN_KEY, null
        )
        token = tokenBundle?.getString(BUNDLE_TOKEN_KEY, null)
        // Header values are set before the header template is parsed. A null package name becomes
        // "".
        parser.setHeaderData(pkgName ?: "", udid, token)
        cloudConfig.header?.let { header ->
            parser.parseHeaders(header)
        }
    }

    private fun sendPreRenderMessage(preRenderType: LiteCardPreRenderType, errorMsg: String = "") {
        // Returns at once when the host app has pre-rendering turned off.
        if (!rootView.appInfo.honorPreRender) return
        if (isSendPreRenderMessage) {
            return
        }
        // Set before the when, so even an unknown type uses up this instance's single report.
        isSendPreRenderMessage = true
        var msg = preRenderType.msg
        val pkgName: String = rootView.appInfo?.packageName?:""
        when (preRenderType) {
            LiteCardPreRenderType.FETCH_HONOR_HTTP_REQUEST_SUCCESS_PRERENDER -> {
                // Success only marks the render state as good; it sends no request report.
                RenderReporter.INSTANCE.reportRenderState(rootView.getHybridManager(), true, msg)
            }
            LiteCardPreRenderType.FETCH_HONOR_HTTP_TIMEOUT_PRERENDER -> {
                // Timeout and failure both mark the render as failed and report the request URL
                // that the gateway callback stored.
                RenderReporter.INSTANCE.reportRenderState(rootView.getHybridManager(), false, msg)
                HostRuntimeStatistics.InstanceHolder.INSTANCE.reportRequestError(
                    pkgName,
                    requestUrl,
                    if (errorMsg.isEmpty()) msg else errorMsg,
                    msg
                )
            }
            LiteCardPreRenderType.FETCH_HONOR_HTTP_REQUEST_FAILED_PRERENDER -> {
                RenderReporter.INSTANCE.reportRenderState(rootView.getHybridManager(), false, msg)
                HostRuntimeStatistics.InstanceHolder.INSTANCE.reportRequestError(
                    pkgName,
                    requestUrl,
                    if (errorMsg.isEmpty()) msg else errorMsg,
                    msg
                )
            }
            LiteCardPreRenderType.FETCH_HONOR_HTTP_REQUEST_ERROR_PRERENDER -> {
                // With the default empty errorMsg, msg becomes the type's message followed by ":
                // ". The error report then uses this msg as its text.
                msg = preRenderType.msg + ": " + errorMsg
                RenderReporter.INSTANCE.reportRenderState(rootView.getHybridManager(), false, msg)
                HostRuntimeStatistics.InstanceHolder.INSTANCE.reportRequestError(
                    pkgName,
                    requestUrl,
                    if (errorMsg.isEmpty()) msg else errorMsg,
                    msg
                )
            }
            else -> {
                Logger3.warn(TAG, "sendPreRenderMessage: unknown preRenderType:$preRenderType")
            }
        }
        Utils.logDebug("sendPreRenderMessage:", msg, TAG)
    }

    /**
     * Blocks the calling thread for up to 30 seconds while fetchHonor waits for the gateway.
     */
    override fun onCardCreate(cardInfo: Bundle): Bundle {
        Logger3.debug(TAG, "onCardCreate")
        return fetchHonor(cardInfo)
    }

    /**
     * Keeps no per-instance state, so there is nothing to release; it always answers code 0.
     */
    override fun onCardDestroy(instanceId: String): Bundle? {
        return Bundle().apply {
            putInt("code", 0)
        }
    }

    override fun onCardEvent(cardInfo: Bundle): Bundle? {
        return Bundle().apply {
            putInt("code", 0)
            putString("message", "")
        }
    }

    /**
     * cacheFirst is ignored, and each update makes a fresh gateway request.
     */
    override fun onCardUpdate(cardInfo: Bundle, cacheFirst: Boolean): Bundle? {
        Logger3.debug(TAG, "onCardUpdate")
        return fetchHonor(cardInfo)
    }

    /**
     * The runnable is not stored and never run.
     */
    override fun registerCardUpdateObserver(instanceId: String, run: Runnable) {
    }

}
