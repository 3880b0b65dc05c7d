/*
 * Opens TCP connections to video URLs ahead of playback and tracks a preload state for each URL.
 * preloadConnection checks two remote switches and records an optional resolver. It then hands the
 * URL to startPreloadConnection, which lazily builds one shared OkHttp client, marks the URL as
 * preloading and runs a HEAD request on a worker thread. That request is tagged, so the network
 * interceptor aborts it once a connection exists, before anything is sent. The client's event
 * listener later moves a tracked URL to connected when an untagged call to it starts connecting.
 */
package com.hihonor.adsdk.common.video

import okhttp3.EventListener

import android.text.TextUtils
import androidx.annotation.IntDef
import com.hihonor.adsdk.common.config.RemoteConfig
import com.hihonor.adsdk.common.log.AdLogger
import com.hihonor.adsdk.common.safe.SafeHashMap
import com.hihonor.adsdk.common.thread.ThreadExecutor
import okhttp3.Call
import okhttp3.OkHttpClient
import com.hihonor.quickengine.DnsLookup
import com.hihonor.quickengine.ExceptionMessageUtil
import okhttp3.Request
import okhttp3.Interceptor
import okhttp3.Response
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation
import java.io.IOException
import java.net.InetSocketAddress
import java.net.ProtocolException
import java.net.Proxy
import java.util.Objects
import java.util.concurrent.TimeUnit
import okhttp3.internal.Util

@NBSInstrumented
class VideoNetManager private constructor() {

    /**
     * NONE means the URL is untracked, PRELOADING is set by startPreloadConnection, and CONNECTED
     * is set by the client's event listener.
     */
    @IntDef(value = [PreloadStatus.STATE_NONE, PreloadStatus.STATE_CONNECTED, PreloadStatus.STATE_PRELOADING])
    @Retention(AnnotationRetention.SOURCE)
    annotation class PreloadStatus {
        companion object {
            const val STATE_NONE: Int = 0
            const val STATE_CONNECTED: Int = 1
            const val STATE_PRELOADING: Int = 2
        }
    }

    /**
     * Keyed by the URL string passed by callers, and matched in the listener against the request
     * URL's toString; entries stay until clearPreLoadTcp removes them.
     */
    private val preloadStatusMap: SafeHashMap<String, Int> = SafeHashMap<String, Int>()
    /**
     * Built once by createOkHttpClient and shared by preload calls and by callers of
     * requireOkHttpClient, so they use the same connection pool.
     */
    private var callFactory: OkHttpClient? = null
    private var dns: DnsLookup? = null

    fun requireOkHttpClient(): OkHttpClient? {
        createOkHttpClient()
        return this.callFactory
    }

    fun preloadConnection(dns: DnsLookup?, url: String?) {
        if (TextUtils.isEmpty(url)) {
            AdLogger.error(TAG, "preloadConnection fail url is null")
            return
        }
        // Both remote switches must be on; if either is off, the method returns without touching
        // the status map.
        if (!RemoteConfig.exoplayerOkhttpEnable.value()) {
            AdLogger.error(TAG, "preloadConnection exoplayerOkhttpEnable is disable")
            return
        }
        if (!RemoteConfig.preConnectTcpEnable.value()) {
            AdLogger.error(TAG, "preloadConnection ifPreConnectTCP is disable")
            return
        }
        // Only the first non-null resolver is kept, and it reaches the client only if it is
        // recorded before createOkHttpClient first runs, since the client is never rebuilt.
        if (this.dns == null) {
            this.dns = dns
        }
        startPreloadConnection(url)
    }

    fun getUrlPreLoadTcpStatus(url: String?): Int {
        if (!preloadStatusMap.containsKey(url)) {
            AdLogger.info(TAG, "getUrlPreLoadTcpStatus no preload")
            return PreloadStatus.STATE_NONE
        }
        // Also reports NONE when the key is present but maps to null.
        val status = preloadStatusMap[url] ?: return PreloadStatus.STATE_NONE
        AdLogger.info(TAG, "getUrlPreLoadTcpStatus " + preloadStatusMap[url])
        return status
    }

    @Synchronized
    private fun createOkHttpClient() {
        // Together with @Synchronized, this check makes sure the client is built at most once,
        // even when requireOkHttpClient and a preload race.
        if (Objects.nonNull(this.callFactory)) {
            return
        }
        AdLogger.info(TAG, "createOkHttpClient")
        val builder: OkHttpClient.Builder = OkHttpClient.Builder()
        builder.connectTimeout(CONNECT_TIMEOUT_MS.toLong(), TimeUnit.MILLISECONDS)
        builder.eventListenerFactory = Util.asFactory(
            object : EventListener() {
                override fun connectStart(
                    call: Call,
                    inetSocketAddress: InetSocketAddress?,
                    proxy: Proxy?
                ) {
                    super.connectStart(call, inetSocketAddress, proxy)
                    val tag: String? = getHttpTag(call)
                    val url: String? = getHttpUrl(call)
                    AdLogger.info(TAG, "connectStart tag = $tag")
                    // Preload calls are skipped, so only another call to an already tracked URL
                    // changes its status; for example, a URL at 2 after preloading becomes 1 when
                    // a player call to it starts connecting. Untracked URLs are never added here.
                    if (PRELOAD_TAG != tag
                        && preloadStatusMap.containsKey(
                            url
                        )
                    ) {
                        preloadStatusMap[url] = PreloadStatus.STATE_CONNECTED
                    }
                }
            })
        // A network interceptor runs after the connection has been set up, which is what lets a
        // preload call stop right at that point.
        builder.addNetworkInterceptor(
            Interceptor invoke@{ chain: Interceptor.Chain ->
                return@invoke this.interceptCall(chain)
            }
        )
        builder.callTimeout(READ_TIMEOUT_MS.toLong(), TimeUnit.MILLISECONDS)
        if (Objects.nonNull(this.dns)) {
            AdLogger.info(TAG, "createOkHttpClient set dns")
            val dnsLookup = this.dns!!
            // When the resolver differs from the builder's current one, the builder's route
            // database is dropped before the new resolver is set.
            if (dnsLookup != builder.dns) {
                builder.routeDatabase = null
            }
            builder.dns = dnsLookup
        }
        // The instrumentation hook builds the final client from the configured builder.
        this.callFactory = NBSOkHttp3Instrumentation.builderInit(builder)
    }

    // 预连接请求只建立连接，在此中断，不发送实际请求
    @Throws(IOException::class)
    private fun interceptCall(chain: Interceptor.Chain): Response {
        val tag: String? = getHttpTag(chain.call())
        AdLogger.debug(TAG, "start intercept tag = $tag")
        // Throwing here makes OkHttp fail the call with this exception; doPreloadConnection
        // catches it and logs it.
        if (PRELOAD_TAG == tag) {
            AdLogger.info(TAG, "start intercept")
            throw ProtocolException("interrupt http call")
        }
        return chain.proceed(chain.request())
    }

    private fun getHttpTag(call: Call): String? {
        if (Objects.isNull(call)) {
            AdLogger.error(TAG, "getHttpTag call is null")
            return ""
        }
        if (Objects.isNull(call.request())) {
            AdLogger.error(TAG, "getHttpTag call.request is null")
            return ""
        }
        // Reads the tag stored under the Any class key, which is where doPreloadConnection puts
        // PRELOAD_TAG; untagged requests give null.
        return call.request().tag(Any::class.java) as String?
    }

    private fun getHttpUrl(call: Call): String? {
        if (Objects.isNull(call)) {
            AdLogger.error(TAG, "getHttpUrl call is null")
            return ""
        }
        if (Objects.isNull(call.request())) {
            AdLogger.error(TAG, "getHttpUrl call.request is null")
            return ""
        }
        return call.request().url.toString()
    }

    /**
     * After removal, getUrlPreLoadTcpStatus reports NONE and the event listener no longer updates
     * this URL.
     */
    fun clearPreLoadTcp(url: String) {
        AdLogger.info(TAG, "clearPreLoadTcp")
        preloadStatusMap.remove(url)
    }

    private fun doPreloadConnection(url: String?) {
        try {
            // The non-null assertion holds because startPreloadConnection calls createOkHttpClient
            // before submitting this task; HEAD is sent with no body.
            callFactory!!
                .newCall(
                    Request.Builder()
                        .tag(Any::class.java, PRELOAD_TAG)
                        .url(url)
                        .method("HEAD", null)
                        .build()
                ).execute()
            AdLogger.error(TAG, "startPreloadConnection finish")
        } catch (e: Exception) {
            AdLogger.error(
                TAG,
                ExceptionMessageUtil.appendExceptionMessage(e, StringBuilder("startPreloadConnection e = "))
            )
        }
    }

    private fun startPreloadConnection(url: String?) {
        if (TextUtils.isEmpty(url)) {
            AdLogger.error(TAG, "startPreloadConnection url is null")
            return
        }
        // The client is created before the task is queued so that the assertion in
        // doPreloadConnection holds, and the status is set first so that reads see PRELOADING at
        // once.
        createOkHttpClient()
        preloadStatusMap[url] = PreloadStatus.STATE_PRELOADING
        ThreadExecutor.execute(Runnable { doPreloadConnection(url) })
    }

    object InstanceHolder {
        val INSTANCE: VideoNetManager = VideoNetManager()
    }

    companion object {
        private const val TAG: String = "VideoNetManager"
        /**
         * 8000 ms gives an 8-second limit both on connecting and on the whole call.
         */
        private const val CONNECT_TIMEOUT_MS: Int = 8000
        private const val READ_TIMEOUT_MS: Int = 8000
        /**
         * Marker that the interceptor and the event listener use to tell preload requests apart
         * from real ones.
         */
        private const val PRELOAD_TAG: String = "tag_preload"

        @JvmStatic
        val instance: VideoNetManager
            get() {
                return InstanceHolder.INSTANCE
            }
    }
}
