/*
 * Reads and refreshes remote configuration values, serving both the main process and other
 * processes. In the main process, a lazily built RemoteConfigManager is the source: fetchConfig
 * throttles and randomly delays a background fetch, and getConfigByKey reads values from the
 * manager directly. On the non-main paths, a per-process ProcessConfigCache is consulted first. On
 * a miss, the main process is asked through a content provider call, and
 * fetchConfigFromMainProcess stores the returned Bundle back into that cache. Every read ends in
 * parseValue, which converts the raw string to the requested class or yields the fallback;
 * application must be set before main-process calls, because initRemoteConfig builds the manager
 * from it.
 */
package com.hihonor.quickengine.configcenter

import android.annotation.SuppressLint
import android.app.Application
import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import com.google.gson.Gson
import com.hihonor.hm.remoteconfig.RemoteConfigManager
import com.hihonor.quickengine.AppVersionProvider
import com.hihonor.quickengine.BuildInfoProvider
import com.hihonor.quickengine.ConfigCacheTask
import com.hihonor.quickengine.DeviceInfoProvider
import com.hihonor.quickengine.EngineServices
import com.hihonor.quickengine.EnvironmentService
import com.hihonor.quickengine.ExecutorHolder
import com.hihonor.quickengine.KeyValueProvider
import com.hihonor.quickengine.LocaleProvider
import com.hihonor.quickengine.Logger
import com.hihonor.quickengine.ModuleDelegate
import com.hihonor.quickengine.ModuleHandler
import com.hihonor.quickengine.ProcessUtils
import com.hihonor.quickengine.RomVerCodeProvider
import com.hihonor.quickengine.TaskDispatcher
import com.hihonor.quickengine.configcenter.remote.FetchFrequencyControl
import com.hihonor.quickengine.configcenter.remote.ProcessConfigCache
import java.util.Random
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object ConfigCenter {

    val TAG: String = ConfigCenter::class.java.simpleName

    /**
     * Must be assigned before initRemoteConfig runs; while it is null, initialization logs an
     * error and the manager stays null, so main-process reads return their fallback.
     */
    var application: Application? = null

    private var remoteConfigManager: RemoteConfigManager? = null

    /**
     * Set from the version delivered to a successful fetch; getConfigVersion prefers it over the
     * copy kept in fetchFrequencyControl.
     */
    private var configVersion: String? = null

    /**
     * Last version handed to the statistics service, so the same version is reported only once
     * however many keys are read.
     */
    private var reportedConfigVersion: String? = null

    // 配置缓存变量
    val pendingKeys = ConcurrentHashMap<String, Boolean>()

    /**
     * Recomputed by createInitConfig on first initialization; here it is only written to logs.
     */
    private var isProductEnv = true

    @SuppressLint("StaticFieldLeak")
    private var fetchFrequencyControl: FetchFrequencyControl? = null

    /**
     * Resolved on first use, so processes that never read the cache never obtain the instance.
     */
    private val mProcessConfigCache: ProcessConfigCache by lazy {
        ProcessConfigCache.getInstance()
    }

    /**
     * Each source picks the upper bound of the random delay in fetchConfig; only SAFE_MODE also
     * skips the minimum-interval check.
     */
    enum class RequestSource {
        ENGINE_START,         // 引擎启动
        QUICK_APP_START,      // 加载快应用时
        QUICK_APP_BACKGROUND, // 切后台
        CARD_HOST_BACKGROUND, // 卡片Host切后台
        SAFE_MODE             // 引擎启动并且进入安全模式
    }

    /**
     * Nullable fields are replaced with empty strings when passed to
     * RemoteConfigManager.getInstance.
     */
    data class InitConfig(
        val appId: String? = "",
        val secret: String? = "",
        val env: RemoteConfigManager.EnvType = RemoteConfigManager.EnvType.PRD
    )

    /**
     * 读取配置中心配置
     *
     * @param context 上下文，用于支持在非主进程场景下通过 ContentProvider 机制获取配置。
     * @param key 配置项的键名。
     * @param clazz 期望返回值的 Kotlin 类型（Class 对象），支持以下类型：
     *             - Int::class.java
     *             - Double::class.java
     *             - Float::class.java
     *             - Boolean::class.java
     *             - String::class.java
     *             - List::class.java
     *             - Map::class.java
     *             - 其他类型：原样返回字符串
     * @param fallbackValue 当未获取到配置或类型转换失败时的默认值。
     * @return 解析后的配置值。返回值类型取决于 [clazz]。
     */
    @JvmStatic
    fun <T> getConfigByKey(
        context: Context?,
        key: String,
        clazz: Class<T>,
        fallbackValue: T?,
    ): T? {
        /**
         * Outside the main process the manager is not used; the value comes from the local cache
         * or from the main process via the provider.
         */
        if (!ProcessUtils.isMainProcess()) {
            val fallback = checkContextOrFallback(context, key, "getByKeyForOtherProcess", fallbackValue)

            // A non-null result means the context was null and a non-null fallback exists, so
            // nothing else can be queried.
            if (fallback != null) {
                @Suppress("UNCHECKED_CAST")
                return fallback as T?
            }

            val cacheValue = mProcessConfigCache.getCachedValue(key, false)
            // IS_EXPIRED_VALUE counts as a miss and falls through to the provider query below.
            if (cacheValue != null && cacheValue != "IS_EXPIRED_VALUE") {
                // VALUE_NOT_CONFIG marks a key the main process had no value for; mapping it to
                // null makes parseValue return the fallback without another cross-process call.
                val effectiveValue = if (cacheValue == "VALUE_NOT_CONFIG") null else cacheValue
                return parseValue(clazz, effectiveValue, fallbackValue).also {
                    Logger.logInfo(TAG, "getByKeyForOtherProcess fetched config from cache for key: $key = $it")
                }
            }

            val reason = if (cacheValue == null) "cache value is null" else "cache value is GET_CONFIG_FROM_CACHE"
            Logger.logInfo(TAG, "getByKeyForOtherProcess: $reason for key: $key, fetching from main process")
            // Synchronous provider call; with a null context the result is null and
            // fetchConfigFromMainProcess then caches the not-configured marker.
            val result = context?.let {
                Logger.logDebug(TAG, "getByKeyForOtherProcess for key: $key")
                fetchSingleConfig(it, key)
            }
            return fetchConfigFromMainProcess(context, key, result, clazz, fallbackValue, "getByKeyForOtherProcess")
        } else {
            // Builds the manager on first use, so a read can come before any fetch.
            initRemoteConfig()
            // Reports against the application context; an unknown version is passed as an empty
            // string, which still counts as a distinct version for deduplication.
            reportConfigVersion(application, key, getConfigVersion() ?: "")
            // A null manager or missing key yields null from the safe call, and parseValue returns
            // the fallback.
            return parseValue(clazz, remoteConfigManager?.getValue(key), fallbackValue)
        }
    }

    /**
     * Non-main processes only forward the request to the main process; the main process checks the
     * interval, waits a random delay and then fetches on a coroutine.
     */
    @JvmStatic
    fun fetchConfig(context: Context?, requestSource: RequestSource = RequestSource.ENGINE_START) {
        // 子进程场景，触发
        if (!ProcessUtils.isMainProcess()) {
            // Created once per process from the first non-null context; later calls reuse it.
            if (context != null && fetchFrequencyControl == null) {
                fetchFrequencyControl = FetchFrequencyControl(context)
            }
            // The non-main check uses the class-level canCallFetch, not the instance, so it
            // applies even when context was null.
            val shouldFetch = FetchFrequencyControl.canCallFetch()
            if (!shouldFetch) {
                Logger.logInfo(TAG, "【Non Main Process】do not meet request interval, source: ${requestSource.name}")
                return
            }
            // Skipping the provider call with a null context still returns, so no fetch happens in
            // this process.
            if (context == null) {
                Logger.logDebug(TAG, "context cannot be null in the child process scenario")
            } else {
                val resolver = context.contentResolver
                val uri = Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT)
                    .authority("com.hihonor.quickengine.remote.config").build()
                // The source name travels as the call argument so the main process can run
                // fetchConfig with the same source.
                resolver.call(uri, "SYNC_CONFIG", requestSource.name, null)
                Logger.logDebug(
                    TAG,
                    "call ConfigCenterProvider fetchConfig method is SYNC_CONFIG,requestSource is ${requestSource.name}"
                )
            }
            return
        }

        if (context != null && fetchFrequencyControl == null) {
            fetchFrequencyControl = FetchFrequencyControl(context)
        }

        // A null fetchFrequencyControl makes the comparison false, so the fetch proceeds without a
        // throttle.
        if (fetchFrequencyControl?.isSyncIntervalElapsed() == false && requestSource != RequestSource.SAFE_MODE) {
            Logger.logDebug(TAG, "do not meet min fetch interval, source is $requestSource")
            return
        }

        // Values are milliseconds: 2 * 60 * 1000 = 120000, so delays up to two minutes spread
        // fetches out; SAFE_MODE gets 0.
        val maxDelayMs = when (requestSource) {
            RequestSource.ENGINE_START -> 2 * 60 * 1000 // 2分钟
            RequestSource.QUICK_APP_START -> 2 * 60 * 1000
            RequestSource.QUICK_APP_BACKGROUND -> 2 * 60 * 1000
            RequestSource.SAFE_MODE -> 0
            RequestSource.CARD_HOST_BACKGROUND -> 2 * 60 * 1000
        }

        GlobalScope.launch(Dispatchers.Default) {
            // nextInt(120000) yields 0 to 119999; for 0 the guard skips Random, because nextInt
            // requires a positive bound.
            val delayMs = if (maxDelayMs > 0) Random().nextInt(maxDelayMs) else 0
            Logger.logDebug(TAG, "delay fetch config in ${delayMs / 1000} seconds, source is $requestSource ")
            delay(delayMs.toLong())
            Logger.logInfo(TAG, "fetchConfigInner")

            // Checked again after the delay, because another launch may have finished a fetch and
            // updated lastUpdateTime while this one waited.
            if (fetchFrequencyControl?.isSyncIntervalElapsed() == false && requestSource != RequestSource.SAFE_MODE) {
                Logger.logDebug(TAG, "【Double Check】do not meet min fetch interval, source is $requestSource")
                return@launch
            }

            initRemoteConfig()

            Logger.logDebug(TAG, "ready to fetch config, isProductEnv: $isProductEnv, source is $requestSource")
            // Listeners are reassigned on each fetch, so each callback reports the requestSource
            // of the most recent launch.
            remoteConfigManager?.let {
                // The listeners are set before the fetch starts; the fetch answers on another
                // thread.
                it.onSuccessListener = { configItems, version ->
                        Logger.logInfo(TAG, "fetch config succeed")
                        reportFetchResult(true, "", requestSource)
                        //更新本次请求时间
                        val curTime = System.currentTimeMillis()
                        fetchFrequencyControl?.lastUpdateTime = curTime
                        pendingKeys.clear()
                        configVersion = version.toString()
                        fetchFrequencyControl?.configVersion = version.toString()
                        Logger.logInfo(TAG, "lastConfigSDKVersion: $configVersion")
                        TaskDispatcher.post {
                            Logger.logDebug(TAG, "-------配置输出 start --------")
                            for (configItem in configItems) {
                                Logger.logDebug(
                                    TAG, "配置项: ${configItem.key}: ${configItem.value} \n"
                                )
                            }
                            Logger.logDebug(TAG, "--------配置输出 end ---------")
                        }
                    }
                // A null error is reported as unknownError, and its fields print as null in the
                // log.
                it.onFailureListener = { error ->
                        reportFetchResult(false, error?.message ?: "unknownError", requestSource)
                        Logger.logError(
                            TAG, "fetch config failed code:" + error?.httpCode + " message:"
                                    + error?.message + " serviceCode:" + error?.serviceCode + " exception:"
                                    + error?.exception
                        )
                    }
                it.fetchConfig()
            }
        }
    }

    /**
     * 根据key从缓存获取配置，直接返回类型转换后的结果。
     *
     * @param context 上下文，用于支持在非主进程场景下通过 ContentProvider 机制获取配置。
     * @param key 需要获取的配置key。
     * @return  类型转换后的结果。
     */
    @JvmStatic
    fun <T> getConfigFromCache(context: Context?, key: String, fallbackValue: T?, clazz: Class<T>): T? {
        // Unlike getConfigByKey this path does not check the process, and it never blocks on the
        // main process.
        val fallback = checkContextOrFallback(context, key, "getConfigFromCache", fallbackValue)
        if (fallback != null) {
            @Suppress("UNCHECKED_CAST")
            return fallback as T?
        }
        // The true flag here and false in getConfigByKey are the only difference between the two
        // cache lookups.
        val cacheValue = mProcessConfigCache.getCachedValue(key, true)
        if (cacheValue != null && cacheValue != "IS_EXPIRED_VALUE") {
            val effectiveValue = if (cacheValue == "VALUE_NOT_CONFIG") null else cacheValue
            return parseValue(clazz, effectiveValue, fallbackValue).also {
                Logger.logInfo(TAG, "getConfigFromCache fetched config from cache for key: $key = $it")
            }
        }
        val reason = if (cacheValue == null) "cache value is null" else "cache value is GET_CONFIG_FROM_CACHE"
        Logger.logInfo(TAG, "getConfigFromCache: $reason for key: $key, fetching from main process")
        // 提交异步任务
        ExecutorHolder.getInstance().execute(
            ConfigCacheTask(
                context,
                key,
                clazz,
                fallbackValue
            )
        )
        // While the async task runs, the caller gets the last value this cache stored, or the
        // fallback when there is none.
        val lastCachedValue = mProcessConfigCache.getLastCachedValue(key)
        if (lastCachedValue != null) {
            return parseValue(clazz, lastCachedValue, fallbackValue).also {
                Logger.logInfo(TAG, "Returning last cached value for key: $key = $it")
            }
        }
        Logger.logInfo(TAG, "getConfigFromCache: No cached value for key: $key, returning fallback value: $fallbackValue")
        return fallbackValue
    }

    /**
     * Returns the raw provider Bundle; any exception, including a missing provider, is turned into
     * null.
     */
    fun fetchSingleConfig(context: Context, key: String): Bundle? {
        Logger.logDebug(TAG, "call ConfigCenterProvider fetchConfig method is SINGLE_CONFIG,key is $key")
        return try {
            val resolver = context.contentResolver
            val uri = Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT)
                .authority("com.hihonor.quickengine.remote.config").build()
            return resolver.call(uri, "SINGLE_CONFIG", key, null)
        } catch (e: Throwable) {
            null
        }

    }

    /**
     * Only the main process holds the manager, so other processes get null rather than a stale
     * value.
     */
    @JvmStatic
    fun getConfigVersion(): String? {
        if (!ProcessUtils.isMainProcess()) {
            Logger.logDebug(TAG, "getConfigVersion only allowed to invoke in main process")
            return null
        }
        initRemoteConfig()
        // Falls back to the version stored in fetchFrequencyControl when no fetch has succeeded in
        // this process yet.
        return configVersion ?: fetchFrequencyControl?.configVersion
    }

    /**
     * The caller's key is sent only with the first read after a version change; for example,
     * reading key a and then key b under version 5 reports only a.
     */
    private fun reportConfigVersion(context: Context?, key: String, version: String) {
        if (context == null) {
            return
        }
        if (TextUtils.equals(version, this@ConfigCenter.reportedConfigVersion)) {
            return
        }
        this@ConfigCenter.reportedConfigVersion = version
        Logger.logInfo(TAG, "doReportConfig, key:$key, configVersion: $version")
        // Sent immediately (delayTime 0) with the key and version as parameters.
        val callback = ModuleHandler(context, "880902010056", delayTime = 0, isRealTime = false).apply {
            fastParam = mutableMapOf("configKey" to key, "configVersion" to version)
        }
        // Without a registered StatisticService the event is dropped, but reportedConfigVersion is
        // already updated.
        EngineServices.getService<ModuleDelegate>("StatisticService")
            ?.setCallback(callback)
    }

    /**
     * The result is encoded as "0" for success and "1" for failure, with a one-second delayTime.
     */
    private fun reportFetchResult(result: Boolean, error: String = "", source: RequestSource) {
        ModuleHandler(application, "880902010054", delayTime = 1000, isRealTime = false).apply {
            fastParam = mutableMapOf(
                "result" to if (result) "0" else "1",
                "syncSource" to source.name,
                "error" to error
            )
            EngineServices.getService<ModuleDelegate>("StatisticService")
                ?.setCallback(this)
        }
    }

    /**
     * Double-checked initialization: the unlocked check keeps repeat calls cheap, and the locked
     * re-check stops two threads from both creating the manager.
     */
    fun initRemoteConfig() {
        if (remoteConfigManager != null) return
        if (application == null) {
            Logger.logError(TAG, "init failed, context is null")
            return
        }
        synchronized(this) {
            if (remoteConfigManager == null) {
                val context = application
                if (context == null) {
                    Logger.logError(TAG, "init failed, context is null")
                    return
                }
                context.let {
                    val initConfig = createInitConfig(context)
                    // The environment type is set on the class before getInstance, so the new
                    // instance uses the chosen environment.
                    RemoteConfigManager.envType = initConfig.env

                    // 初始化
                    remoteConfigManager = RemoteConfigManager.getInstance(
                        context, initConfig.appId ?: "", context.packageManager
                            .getPackageInfo(context.packageName, 0).versionName ?: "", initConfig.secret ?: ""
                    )
                    addCustomAttributes()
                } ?: Logger.logError(TAG, "init failed, cause context is null")
            }
        }
    }

    /**
     * Providers whose getValue is null are skipped; each remaining one is logged through
     * TaskDispatcher and set as a custom attribute.
     */
    private fun addCustomAttributes() {
        val context = application
        buildList<KeyValueProvider> {
            add(DeviceInfoProvider())
            add(AppVersionProvider(context))
            add(RomVerCodeProvider())
            add(LocaleProvider())
            add(BuildInfoProvider())
        }.mapNotNull { provider ->
            provider.getValue()?.let { value ->
                TaskDispatcher.post {
                    Logger.logDebug(TAG, "custom attribute ${provider.key}:$value")
                }
                // Each attribute is set in its own try, so one failure does not stop the rest.
                try {
                    remoteConfigManager?.setCustomAttribute(provider.key, value)
                } catch (e: Throwable) {
                }
            }
        }

    }

    /**
     * Returns the fallback only when context is null; otherwise null, meaning the caller should
     * continue.
     */
    private fun checkContextOrFallback(
        context: Context?,
        key: String,
        methodName: String,
        fallbackValue: Any?
    ): Any? {
        if (context == null) {
            val fallback = fallbackValue

            Logger.logInfo(TAG, "$methodName: Context cannot be null in the child process scenario")
            Logger.logInfo(TAG, "$methodName: Returning fallback value for key: $key = $fallback")
            return fallback
        }
        return null
    }

    /**
     * Applies a provider reply: it may clear the cache, stores the value, reports the version,
     * then parses the value.
     */
    internal fun <T> fetchConfigFromMainProcess(context: Context?, key: String, result: Bundle?, type: Class<T>, fallbackValue: T?, methodName: String): T? {
        // Reading a missing or non-Boolean entry gives false, so the cache is cleared only on an
        // explicit true.
        val needUpdate = result?.get("needUpdate") as? Boolean ?: false
        if (needUpdate) {
            Logger.logInfo(TAG, "Clearing cache due to update request")
            // Clears every key in this process's cache, not just the one being read.
            mProcessConfigCache.clear()
        }
        val cachedValue = result?.get("result") as? String
        // Storing the marker for a missing value lets the next lookup of this key return the
        // fallback from cache instead of calling the provider again.
        mProcessConfigCache.cacheValue(key, cachedValue ?: "VALUE_NOT_CONFIG")
        val configVersion = result?.get("configVersion") as? String
        reportConfigVersion(context, key, configVersion ?: "")
        Logger.logInfo(TAG, "$methodName: Fetched config for key: $key = $cachedValue")
        return parseValue(type, cachedValue, fallbackValue)
    }

    /**
     * Unparseable text becomes null and then the fallback; for example "12" as Int gives 12, "abc"
     * gives the fallback, and "TRUE" as Boolean gives the fallback because the strict parser
     * accepts only "true" and "false".
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> parseValue(type: Class<T>, value: String?, fallbackValue: T?): T? {
        // A null value skips conversion entirely.
        if (value == null) {
            return fallbackValue
        }
        // Classes outside the listed ones get the raw string through an unchecked cast.
        return runCatching {
            when ((type as Class<*>).kotlin) {
                Int::class -> value.toIntOrNull() as T?
                Double::class -> value.toDoubleOrNull() as T?
                Float::class -> value.toFloatOrNull() as T?
                Boolean::class -> value.toBooleanStrictOrNull() as T?
                String::class -> value as T?
                List::class -> element2List(value) as T?
                Map::class -> element2Map(value) as T?
                else -> value as T?
            }
        }.recover {
            // An exception during conversion yields the fallback instead of propagating.
            fallbackValue
        }.getOrThrow() ?: fallbackValue
    }

    /**
     * 解析json字符串为List
     */
    private fun element2List(rawValue: String?): List<*>? {
        // Malformed JSON yields null, and parseValue then returns the fallback.
        return runCatching {
            Gson().fromJson(rawValue, List::class.java)
        }.getOrNull()
    }

    /**
     * 解析json字符串为Map
     */
    private fun element2Map(rawValue: String?): Map<*, *>? {
        return runCatching {
            Gson().fromJson(rawValue, Map::class.java)
        }.getOrNull()
    }

    /**
     * Also sets isProductEnv as a side effect; the app id comes from resources in both
     * environments.
     */
    private fun createInitConfig(context: Context): InitConfig {
        val appId = application?.getString(R.string.config_center_app_id)
        val environmentService = EngineServices.getService<EnvironmentService>("EnvironmentService")
        // Production unless an environment service exists, reports a test environment and the
        // region is not overseas; only that combination selects UAT.
        isProductEnv = environmentService == null || !environmentService.isTestEnv()
                || environmentService.isOverseasRegion(context)

        // Only the secret resource and the environment type change between the two branches.
        return if (!isProductEnv) {
            InitConfig(appId, application?.getString(R.string.dev_config_center_secret), RemoteConfigManager.EnvType.UAT)
        } else {
            InitConfig(appId, application?.getString(R.string.prd_config_center_secret), RemoteConfigManager.EnvType.PRD)
        }
    }
}
