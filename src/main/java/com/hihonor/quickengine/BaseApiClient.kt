/*
 * Builds the network stack for PKI token requests when a subclass is constructed. The init block
 * first makes sure one shared ClientSingleton exists. It then sets up an OkHttp builder with
 * timeouts and the secure SSL settings, and hands it to an HttpServiceClient builder with the base
 * URL taken from a string resource. Interceptors are added in a fixed order before the builder is
 * built. The resulting Retrofit instance backs both apiService and createService, so every service
 * shares one interceptor chain and one SSL configuration.
 */
package com.hihonor.quickengine

import okhttp3.Interceptor
import okhttp3.OkHttpClient

import android.content.Context
import com.hihonor.hm.networkkit.strategies.DefaultLogStrategy
import com.hihonor.pkiauth.pki.model.resp.IPkiToken
import com.hihonor.quickengine.common.R
import com.hihonor.quickengine.network.strategy.TencentDnsStrategy
import com.hihonor.secure.android.common.ssl.SecureSSLSocketFactory
import com.hihonor.secure.android.common.ssl.SecureX509TrustManager
import org.apache.http.conn.ssl.X509HostnameVerifier
import retrofit2.Retrofit
import java.util.ArrayList

/**
 * base api client
 *
 * @param c context
 */
abstract class BaseApiClient<Token : IPkiToken>(
    c: Context
) : TokenCallback<Token> {

    @JvmField
    val context: Context = c
    /**
     * Assigned once in init from the built network config; apiService and createService both
     * create their proxies from it.
     */
    val retrofit: Retrofit

    /**
     * API Service
     */
    val apiService: PkiApiService

    /**
     * listener registry
     */
    override val listenerRegistry: TokenHolder

    /**
     * Satisfies TokenCallback by handing back the Context passed to the constructor.
     */
    override fun getContext(): Context {
        return context
    }

    init {
        // Locking on the class object means clients constructed at the same time create only one
        // ClientSingleton; later clients reuse it.
        synchronized(ClientSingleton::class.java) {
            if (ClientSingleton.instance == null) {
                ClientSingleton.instance = ClientSingleton(context)
            }
        }

        val clientBuilder = OkHttpClient.Builder()
        NetworkConfigFactory.applyTimeouts(clientBuilder)
        // Use the secure socket factory, trust manager and strict host name verification
        val sslResult = runCatching {
            val socketFactory = SecureSSLSocketFactory.getInstance(context)
            clientBuilder.sslSocketFactory(socketFactory, SecureX509TrustManager(context))
            val verifier: X509HostnameVerifier = SecureSSLSocketFactory.STRICT_HOSTNAME_VERIFIER
            clientBuilder.hostnameVerifier(verifier)
            clientBuilder
        }
        // A failure here is only logged; construction goes on with the builder as it stood when
        // the exception was raised.
        if (sslResult.isFailure) {
            LogUtil.e("NetworkConfigFactory", "addSslSocketConfig: Exception: " + sslResult.exceptionOrNull())
        }

        val networkBuilder = HttpServiceClient.Builder(context)
        networkBuilder.setClientBuilder(clientBuilder)
        networkBuilder.baseUrl = context.getString(R.string.release_pki_url)

        // Typed as Any because it holds both the DNS object and the log strategy; these go into
        // networkBuilder.interceptors before the OkHttp interceptors below.
        val interceptors = ArrayList<Any>()
        val tencentDnsStrategy = TencentDnsStrategy(context)
        if (tencentDnsStrategy.isDnsEnabled()) {
            interceptors.add(tencentDnsStrategy.createHttpDns())
        }

        // Logging is added only outside the release environment, at BODY level with request,
        // response and error logging all on.
        if (!EnvironmentUtil.isRelease()) {
            val level: DefaultLogStrategy.Level = if (EnvironmentUtil.isRelease()) {
                DefaultLogStrategy.Level.NONE
            } else {
                DefaultLogStrategy.Level.BODY
            }

            val builder = DefaultLogStrategy.Builder()
            builder.level = level
            builder.requestEnabled = true
            builder.responseEnabled = true
            builder.errorEnabled = true
            val logStrategy = DefaultLogStrategy(builder)
            interceptors.add(logStrategy)
        }

        networkBuilder.interceptors.addAll(interceptors)

        // Order is fixed: connectivity always comes first, then domain switching in production,
        // the mock header in a mock environment, and mock logging when MockConfig is enabled. For
        // example, production with mocks off gives connectivity followed by domain switch.
        val addInterceptors = ArrayList<Interceptor>()
        addInterceptors.add(
            ConnectivityInterceptor(
                context,
                TimeoutConfig.timeout
            )
        )

        val pkiConfig = PkiConfig(context)
        if (pkiConfig.isProduction) {
            addInterceptors.add(DomainSwitchInterceptor(pkiConfig))
        }

        if (EnvironmentUtil.isMockEnv()) {
            addInterceptors.add(MockHeaderInterceptor())
        }

        val mockConfig = MockConfig(context)

        if (mockConfig.isEnabled) {
            addInterceptors.add(HttpMockLogInterceptor(mockConfig))
        }

        val iterator: Iterator<Interceptor> = addInterceptors.iterator()
        while (iterator.hasNext()) {
            networkBuilder.interceptors.add(iterator.next())
        }

        // Must run after every interceptor is added, since the Retrofit instance comes from this
        // built config.
        val networkConfig = networkBuilder.build()
        retrofit = networkConfig.getRetrofit()
        apiService = retrofit.create(PkiApiService::class.java)
        listenerRegistry = TokenHolder()
    }

    /**
     * create service
     *
     * @param clz service type
     * @param <T> service
     * @return service
     */
    fun <T> createService(clz: Class<T>): T {
        // Uses the same shared Retrofit instance, so the service gets the same base URL,
        // interceptors and SSL settings as apiService.
        return retrofit.create(clz)
    }
}
