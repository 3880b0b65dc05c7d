/*
 * Builds OkHttp client builders with 30-second connect, read and write timeouts, a 10 MiB cache in
 * the app's cache directory and two interceptors. When a network watcher is registered, it is also
 * set as the event listener. A list of TLS 1.3 and ECDHE cipher suites is assembled once when the
 * object is initialized. Each suite is added in its own try, so one that fails to load is logged
 * and skipped while the rest are still added.
 */
package com.hihonor.quickengine

import android.content.Context
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.CipherSuite
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import okhttp3.TlsVersion
import org.brivirel.runtime.ProviderManager

object OkHttpBuilderFactory {
    /**
     * TLS协议版本
     */
    private val OKHTTP_TLS_VERSION: TlsVersion = TlsVersion.TLS_1_3

    /** Size limit of the shared HTTP cache in cacheDir/http (10 MiB). */
    private const val HTTP_CACHE_SIZE = 10L * 1024 * 1024

    /**
     * TLS Cipher Suite
     */
    private val OKHTTP_CIPHER_SUITES: Array<CipherSuite>

    /**
     * Each add has its own try and catch, so a suite constant that throws is logged and left out
     * without stopping the others. For example, if one of the ten throws, OKHTTP_CIPHER_SUITES
     * ends up with the other nine in the same order.
     */
    init {
        val array: MutableList<CipherSuite> = ArrayList()
        try {
            array.add(CipherSuite.TLS_AES_128_GCM_SHA256)
        } catch (t: Throwable) {
            Logger.logThrowable(t, StringBuilder("TLS_AES_128_GCM_SHA256 init Failed: "), "OkHttpBuilderFactory")
        }
        try {
            array.add(CipherSuite.TLS_AES_256_GCM_SHA384)
        } catch (t: Throwable) {
            Logger.logThrowable(t, StringBuilder("TLS_AES_256_GCM_SHA384 init Failed: "), "OkHttpBuilderFactory")
        }
        try {
            array.add(CipherSuite.TLS_CHACHA20_POLY1305_SHA256)
        } catch (t: Throwable) {
            Logger.logThrowable(t, StringBuilder("TLS_CHACHA20_POLY1305_SHA256 init Failed: "), "OkHttpBuilderFactory")
        }
        try {
            array.add(CipherSuite.TLS_AES_128_CCM_SHA256)
        } catch (t: Throwable) {
            Logger.logThrowable(t, StringBuilder("TLS_AES_128_CCM_SHA256 init Failed: "), "OkHttpBuilderFactory")
        }
        try {
            array.add(CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256)
        } catch (t: Throwable) {
            Logger.logThrowable(
                t,
                StringBuilder("TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256 init Failed: "),
                "OkHttpBuilderFactory"
            )
        }
        try {
            array.add(CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256)
        } catch (t: Throwable) {
            Logger.logThrowable(
                t,
                StringBuilder("TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256 init Failed: "),
                "OkHttpBuilderFactory"
            )
        }
        try {
            array.add(CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_256_GCM_SHA384)
        } catch (t: Throwable) {
            Logger.logThrowable(
                t,
                StringBuilder("TLS_ECDHE_ECDSA_WITH_AES_256_GCM_SHA384 init Failed: "),
                "OkHttpBuilderFactory"
            )
        }
        try {
            array.add(CipherSuite.TLS_ECDHE_RSA_WITH_AES_256_GCM_SHA384)
        } catch (t: Throwable) {
            Logger.logThrowable(
                t,
                StringBuilder("TLS_ECDHE_RSA_WITH_AES_256_GCM_SHA384 init Failed: "),
                "OkHttpBuilderFactory"
            )
        }
        try {
            array.add(CipherSuite.TLS_ECDHE_ECDSA_WITH_CHACHA20_POLY1305_SHA256)
        } catch (t: Throwable) {
            Logger.logThrowable(
                t,
                StringBuilder("TLS_ECDHE_ECDSA_WITH_CHACHA20_POLY1305_SHA256 init Failed: "),
                "OkHttpBuilderFactory"
            )
        }
        try {
            array.add(CipherSuite.TLS_ECDHE_RSA_WITH_CHACHA20_POLY1305_SHA256)
        } catch (t: Throwable) {
            Logger.logThrowable(
                t,
                StringBuilder("TLS_ECDHE_RSA_WITH_CHACHA20_POLY1305_SHA256 init Failed: "),
                "OkHttpBuilderFactory"
            )
        }
        // The array is fixed only after every attempt has been made. It is empty if all ten adds
        // fail.
        OKHTTP_CIPHER_SUITES = array.toTypedArray()
        // Logs each suite that was kept, so the final list can be checked at debug level.
        for (i in OKHTTP_CIPHER_SUITES.indices) {
            LogUtils.debug("OkHttpBuilderFactory", "CipherSuite[] add: " + OKHTTP_CIPHER_SUITES[i])
        }
    }

    @JvmStatic
    fun newHttpClientBuilder(context: Context): OkHttpClient.Builder {
        // Each call creates a new Cache object over the same cacheDir/http directory, limited to
        // HTTP_CACHE_SIZE.
        val cache = Cache(File(context.cacheDir, "http"), HTTP_CACHE_SIZE)
        // Each builder gets its own Dispatcher, so clients built by separate calls don't share
        // request queues or concurrency limits.
        val dispatcher = Dispatcher()
        val builder = OkHttpClient.Builder()
        val unit = TimeUnit.MILLISECONDS
        // All three timeouts are 30000 ms, that is 30 seconds.
        builder.connectTimeout(30000L, unit)
        builder.readTimeout(30000L, unit)
        builder.writeTimeout(30000L, unit)
        builder.cache(cache)
        // Application interceptors run in the order they are added: BanNetworkInterceptor first,
        // then ConnectivityInterceptor with the same 30000 ms value.
        builder.addInterceptor(BanNetworkInterceptor())
        builder.addInterceptor(ConnectivityInterceptor(context, 30000.toLong()))
        builder.dispatcher(dispatcher)
        LogUtils.debug("CheckerManager", "addNetworkWatcher")
        // The registered connect watcher, if any, becomes the client's event listener
        run {
            // A null provider becomes null through the nullable cast and leaves the event listener
            // unset. A non-null provider of another type throws ClassCastException here.
            val networkWatcher =
                ProviderManager.getDefault().getProvider("NetConnectWatcher") as NetworkWatcher?
            if (networkWatcher != null) {
                builder.eventListener(networkWatcher)
            }
        }
        // The builder is returned unbuilt so callers can change settings before calling build().
        return builder
    }
}
