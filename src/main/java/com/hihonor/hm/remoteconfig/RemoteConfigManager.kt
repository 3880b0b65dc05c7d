/*
 * Fetches remote configuration for one app id with a signed HTTP POST, and reads fetched values
 * back from a local ConfigStore. At construction it reads the environment hosts from HostConfig
 * and picks the request URL for envType. It then builds an HttpServiceClient whose interceptors
 * are added in this order: an optional country strategy interceptor, the supplied ServiceProvider
 * listeners, a DNS refresh interceptor and a retry strategy. fetchConfig sends device info and
 * custom attributes, signed with HMAC-SHA256, and hands the response to ConfigFetchCallback
 * together with this manager. getInstance consumes the companion's envType and globalListeners and
 * then resets them, so both must be set before each call.
 */
package com.hihonor.hm.remoteconfig

import android.app.Application
import android.content.Context
import android.database.sqlite.SQLiteException
import android.net.Uri
import android.os.Build
import android.util.Log
import com.hihonor.framework.network.grs.GrsApp
import com.hihonor.framework.network.grs.GrsBaseInfo
import com.hihonor.framework.network.grs.local.model.CountryCodeBean
import com.hihonor.hm.networkkit.strategies.RetryStrategy
import com.hihonor.hm.remoteconfig.entity.ConfigItem
import com.hihonor.hm.remoteconfig.entity.FailureInfo
import com.hihonor.hm.remoteconfig.track.RemoteConfigTracker
import com.hihonor.quickengine.ConfigFetchCallback
import com.hihonor.quickengine.ConfigStore
import com.hihonor.quickengine.DnsRefreshInterceptor
import com.hihonor.quickengine.GrsConfig
import com.hihonor.quickengine.GrsStrategyInterceptor
import com.hihonor.quickengine.HmacSigner
import com.hihonor.quickengine.HostConfig
import okhttp3.OkHttpClient
import okhttp3.Request
import com.hihonor.quickengine.HttpServiceClient
import com.hihonor.quickengine.KeyMatchPredicate
import com.hihonor.quickengine.LogHelper
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Headers
import com.hihonor.quickengine.RetryConfig
import com.hihonor.quickengine.ServiceProvider
import com.hihonor.quickengine.SharedPreferencesUtil
import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import kotlin.random.Random

/**
 * 远程配置管理器,负责初始化和管理远程配置服务
 */
class RemoteConfigManager constructor(
    val application: Application, // 应用上下文，用于获取系统服务和资源
    private val packageName: String, // 应用包名，用于请求头中标识客户端
    val appId: String, // 应用ID，用于身份验证
    private val secretKey: String, // 密钥，用于生成请求签名
    private val versionName: String, // 应用版本号，用于请求中标识客户端版本
    private val envType: EnvType,
    private val country: String,
    private val language: String,
    private val listeners: CopyOnWriteArrayList<ServiceProvider>
) {
    // SharedPreferences名称，用于存储配置数据
    val spName: String = "remote_config_$appId"
    /**
     * Every environment's host is read here, not only the selected one, because the DNS
     * configuration below covers all of them.
     */
    private val uatHost = HostConfig.getValue(application, "uat_host")
    private val dr1Host = HostConfig.getValue(application, "dr1_host")
    private val dr2Host = HostConfig.getValue(application, "dr2_host")
    private val dr3Host = HostConfig.getValue(application, "dr3_host")
    private val dr4Host = HostConfig.getValue(application, "dr4_host")
    private val path = HostConfig.getValue(application, "path")
    /**
     * Starts as the UAT URL. The client builder below overwrites it with the URL for envType,
     * which works only because this property is declared before networkClient. fetchConfig posts
     * to whatever value is stored here.
     */
    private var baseUrl = uatHost + path
    // DNS 缓存过期时间(秒)
    private val cacheExpireSeconds: Long = 86400
    // DNS 策略时间参数(分钟)
    private val keepAliveMinutes: Long = 10
    // 重试策略参数
    private val connectTimeout: Long = 1000
    /**
     * Neither value is set as a socket timeout here. They only feed the retry delays below: a base
     * of 1000 and an increment of 2000 - 1000 = 1000.
     */
    private val readTimeout: Long = 2000
    private val maxRetries = 3

    /**
     * Has no separator, so release 13 gives "Android13".
     */
    private val osVersion = "Android" + android.os.Build.VERSION.RELEASE

    // 设备匿名标识,优先读取本地缓存
    private val aaid: String = SharedPreferencesUtil.getString(application, spName, "aaid") ?: run {
        // 定义可用字符池(小写字母+数字)
        val charPool: List<Char> = ('a'..'z') + ('0'..'9')
        // 生成32位随机aaid并保存
        List(32) { Random.nextInt(0, charPool.size) }
            .map { charPool[it] }
            .joinToString("")
    }
    // 配置的备注属性集合
    private val customAttributes: CopyOnWriteArrayList<Map<String, String>> = CopyOnWriteArrayList<Map<String, String>>()

    private val networkClient : HttpServiceClient = HttpServiceClient.Builder(application).apply {
        // The when covers every EnvType, and only PRD and DEFAULT set needRefresh. This local
        // baseUrl shadows the property, which is why the next line assigns through
        // this@RemoteConfigManager.
        val (baseUrl, needRefresh) = when (envType) {
            EnvType.UAT -> Pair(uatHost + path, false)
            EnvType.PRD -> Pair(dr1Host + path, true)
            EnvType.DEFAULT -> Pair(dr1Host + path, true)
            EnvType.PRD_DR1 -> Pair(dr1Host + path, false)
            EnvType.PRD_DR2 -> Pair(dr2Host + path, false)
            EnvType.PRD_DR3 -> Pair(dr3Host + path, false)
            EnvType.PRD_DR4 -> Pair(dr4Host + path, false)
        }
        this@RemoteConfigManager.baseUrl = baseUrl
        // Pairs the chosen URL with the device's issue country code in a GrsConfig rule, so the
        // strategy interceptor is added only for PRD and DEFAULT.
        if (needRefresh) {
            val grsBaseInfo = GrsBaseInfo()
            // 设置发行国家码
            grsBaseInfo.serCountry = GrsApp.getInstance().getIssueCountryCode(application)
            val grsConfig = GrsConfig()
            // urls can start out null. Creating the list first keeps the safe-call add below from
            // silently doing nothing.
            if (grsConfig.urls == null) {
                grsConfig.urls = ArrayList()
            }
            grsConfig.urls?.add(GrsConfig.GrsRule(this@RemoteConfigManager.baseUrl, grsBaseInfo))
            interceptors.add(GrsStrategyInterceptor(application, grsConfig))
        }
        // The caller-supplied interceptors are added after the strategy interceptor and before the
        // DNS and retry interceptors.
        interceptors.addAll(listeners)

        // 收集各环境域名,去重
        val hosts = ArrayList<String>()
        try {
            // A host shared by two environments is stored once, and a URL that parses without a
            // host is skipped. If an exception occurs, the hosts collected before it are still
            // used.
            for (url in listOf(uatHost, dr1Host, dr2Host, dr3Host, dr4Host)) {
                val host = Uri.parse(url).host
                if (host == null || hosts.contains(host)) {
                    continue
                }
                hosts.add(host)
            }
        } catch (e: Exception) {
            Log.e("RemoteConfigManager", "getHostArray error: $e")
        }
        val hostArray = hosts.toTypedArray()
        val dnsOptions = DnsRefreshInterceptor.DnsConfig()
        dnsOptions.hosts = hostArray
        // The ttl is overridden only for a positive value, so 0 would keep DnsConfig's own
        // default.
        if (cacheExpireSeconds > 0L) {
            dnsOptions.ttl = cacheExpireSeconds
        }
        // The same distinct-host array serves as both the refresh list and the backup list.
        dnsOptions.backupHosts = hostArray
        dnsOptions.enabled = true
        if (keepAliveMinutes > 0L) {
            dnsOptions.lastUpdate = TimeUnit.MINUTES.toMinutes(keepAliveMinutes)
        }
        // dr1 域名对应的备用 IP
        val alternateIps = LinkedHashMap<String, List<String>>()
        // Maps dr1's host to one alternate IP. If this fails, the cache stays empty and the DNS
        // interceptor is still added.
        try {
            val dr1Url = HostConfig.getValue(application, "dr1_host")
            val alternateIp = HostConfig.getAlternateIp(application)
            val host = Uri.parse(dr1Url).host
            if (host != null) {
                alternateIps[host] = listOf(alternateIp)
            }
        } catch (e: Exception) {
            Log.e("RemoteConfigManager", "getAlternateIps error: $e")
        }
        dnsOptions.cache = alternateIps
        interceptors.add(DnsRefreshInterceptor(application, dnsOptions))

        val retryOptions = RetryConfig()
        // Retries start from a 1000 ms base delay (the incremental mode adds 1000 ms per attempt,
        // reaching 2000 on the first retry), with at most 3 retries.
        retryOptions.baseDelay = connectTimeout
        retryOptions.incrementDelay = readTimeout - connectTimeout
        retryOptions.maxAttempts = maxRetries
        // The retry strategy is the last interceptor added.
        interceptors.add(RetryStrategy(application, retryOptions))
    }
        .build()

    /**
     * Keyed by appId, and the store that getValue reads from.
     */
    val configStore : ConfigStore = ConfigStore(appId, application)

    init {
        // Writes the aaid on every construction. aaid is already set here because Kotlin runs
        // property initializers and init blocks in declaration order. That order lets a generated
        // id be reused by later instances with the same appId.
        SharedPreferencesUtil.putString(application, spName, "aaid", aaid)
    }

    // 成功回调函数，当获取配置成功时被调用
    var onSuccessListener: ((List<ConfigItem>, Int) -> Unit)? = null
    // 失败回调函数，当获取配置失败时被调用
    var onFailureListener: ((FailureInfo) -> Unit)? = null

    /**
     * 设置自定义属性
     * @param key 属性键
     * @param value 属性值
     */
    fun setCustomAttribute(key: String, value: String) {
        // 查找具有相同键名的现有属性
        val existingAttribute = customAttributes.firstOrNull { it["key"] == key }?.toMutableMap()
        // Each attribute is a map with "key" and "value" entries. An update copies the match,
        // removes every entry with that key and appends the copy, so the updated attribute moves
        // to the end. For example, [a, b] becomes [b, a'] after updating a.
        if (existingAttribute != null) {
            // 如果存在,则更新其值
            existingAttribute["value"] = value
            customAttributes.removeIf(KeyMatchPredicate(key))
            customAttributes.add(existingAttribute)
        } else {
            // 如果不存在,则添加新的属性
            val newAttribute = mutableMapOf("key" to key, "value" to value)
            customAttributes.add(newAttribute)
        }
    }

    /**
     * 添加成功获取配置的监听器
     * @param unit 成功时被调用的lambda函数,接收配置项列表
     */
    fun addOnSuccessListener(unit: (List<ConfigItem>) -> Unit) {
        // Only one success listener is kept, so a later call replaces this one. The wrapper drops
        // the callback's Int argument.
        onSuccessListener = { result, _ ->
            // 调用传入的lambda函数
            unit(result)
        }
    }

    /**
     * 添加获取配置失败的监听器
     * @param unit 失败时被调用的lambda函数,接收失败信息
     */
    fun addOnFailureListener(unit: (FailureInfo) -> Unit) {
        // Replaces any earlier failure listener rather than adding to it.
        onFailureListener = unit
    }

    /**
     * 拉取配置
     */
    fun fetchConfig() {
        // A fresh tracker is created per fetch and passed to the response callback.
        val tracker = RemoteConfigTracker(application, appId)
        // This one millisecond timestamp goes into the body, the signed string, the timestamp
        // header and the tracker, so all four agree.
        val dateTime = System.currentTimeMillis().toString()
        val body = JSONObject().apply {
            put("aaid", aaid)
            put("osVersion", osVersion)
            put("country", country)
            put("language", language)
            put("versionName", versionName)

            // Each attribute map becomes one JSON object in the array, e.g.
            // {"key":"k","value":"v"}.
            val customAttributes = JSONArray().apply {
                this@RemoteConfigManager.customAttributes.forEach { attribute ->
                    put(JSONObject().apply {
                        attribute.forEach { (key, value) ->
                            put(key, value)
                        }
                    })
                }
            }
            put("customAttributes", customAttributes)
            put("dateTime", dateTime) // Store dateTime
        }.toString()

        val signature = try {
            // The signed string is "POST&" + path + "&&" + body + "&" + appId + "&" + dateTime,
            // with an empty field between path and body. body is built once as a string so that
            // the bytes signed are the bytes posted below.
            val str = "POST&${path}&&${body}&${appId}&${dateTime}"
            HmacSigner.hmacSha256Base64(str, secretKey)
        } catch (e: Exception) {
            // A signing error is logged and the request is still built and sent.
            logError("SecretKeyUtil: $e")
            ""
        }

        val headerMap = Headers.Builder()
            .add("appId", appId)
            .add("signature", signature)
            .add("timestamp", dateTime) // Use the same dateTime
            .add("packageName", packageName)
            .add("sdkName", "remote-config-sdk")
            .add("sdkVersion", "100000000000")
            .add("sdkPlatform", "Android")
            .add("sdkPlatformVersion", Build.VERSION.SDK_INT.toString())
            .add("Content-Type", "application/json")
            .build()

        tracker.setStartReqTime(dateTime)
        tracker.setAppName(application.packageName)

        val request = Request.Builder()
            .headers(headerMap)
            .url(baseUrl)
            .post(body.toRequestBody("application/json".toMediaTypeOrNull()))
            .build()

        // 执行请求并处理响应
        headerMap.toMap().toString()
        // The call is asynchronous. Handling of the response, including the tracker, happens in
        // ConfigFetchCallback, which receives this manager.
        networkClient.clientBuilder
            .newCall(request)
            .enqueue(ConfigFetchCallback(tracker, this))
    }

    /**
     * 根据键获取配置值
     * @param key 配置项的键
     * @return 返回配置项的值,如果不存在则返回null
     */
    fun getValue(key: String): String? {
        // Only SQLiteException is caught, so a missing key and a database error both return null.
        return try {
            configStore.getByKey(key)?.value
        } catch (e: SQLiteException) {
            logError("Error get config value for key $key: $e")
            null
        }
    }

    /**
     * 保存当前缓存的版本号到SharedPreferences
     * @param version 要保存的版本号
     */
    fun saveCacheVersion(version: Int) {
        try {
            // Stored under "cacheVersion" in the same preferences file as the aaid. apply() writes
            // asynchronously.
            val editor = application.getSharedPreferences(spName, Context.MODE_PRIVATE).edit()
            editor.putInt("cacheVersion", version)
            editor.apply()
        } catch (e: Exception) {
            LogHelper.logException(e, StringBuilder("putInt: "), "SharedPreferencesUtil")
        }
    }

    fun logError(message: String) {
        Log.e("RemoteConfigManager", message)
    }

    companion object {
        private val globalListeners = CopyOnWriteArrayList<ServiceProvider>()
        var envType : EnvType = EnvType.DEFAULT

        fun getInstance(
            context: Context,
            appId: String,
            versionName: String,
            secret: String,
            packageName: String = context.packageName
        ): RemoteConfigManager {
            // Each call builds a new instance. Locking on the companion keeps another getInstance
            // call from seeing envType or globalListeners between use and reset.
            return synchronized(this) {
                val country = CountryCodeBean(context, false)
                // Takes the language of the first locale in the device configuration.
                val language = context.resources.configuration.locales.get(0).language
                RemoteConfigManager(
                    context.applicationContext as Application,
                    packageName,
                    appId,
                    secret,
                    versionName,
                    envType,
                    country.countryCode,
                    language,
                    globalListeners
                ).apply {
                    // The reset happens after construction, by which point the listeners have
                    // already been added to the client's interceptors. A caller must set envType
                    // and re-register listeners before the next getInstance.
                    this@Companion.envType = EnvType.DEFAULT
                    globalListeners.clear()
                }
            }
        }

    }

    /**
     * UAT and PRD_DR1 to PRD_DR4 each pin one host with no strategy interceptor. PRD and DEFAULT
     * both use the dr1 host plus country-based routing.
     */
    enum class EnvType {
        DEFAULT,
        UAT,
        PRD,
        PRD_DR1,
        PRD_DR2,
        PRD_DR3,
        PRD_DR4
    }
}
