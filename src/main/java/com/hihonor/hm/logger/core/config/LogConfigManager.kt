/*
 * Builds the logger's settings from up to three layers: a JSON file in the app's assets, a
 * LogConfig passed by the caller, and remote config delivered through listeners. init must be
 * called first, because it stores the context and then applies the layers in that order.
 * Strategies and filters are shared maps keyed by Java class name, so a later layer replaces an
 * earlier entry of the same class. Both JSON sources are parsed by parseJson, and the
 * consoleEnabled and diskStrategyEnabled setters add or remove the matching strategy entry.
 */
package com.hihonor.hm.logger.core.config

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Service
import android.content.Context

import com.hihonor.hm.logger.api.log.LogPrinter
import com.hihonor.hm.logger.core.print.filter.ILogFilter
import com.hihonor.hm.logger.core.print.filter.LogPriorityFilter
import com.hihonor.hm.logger.core.print.filter.LogTagFilter
import com.hihonor.hm.logger.core.print.tagModify.TagModifier
import com.hihonor.hm.logger.core.strategy.ILogStrategy
import com.hihonor.hm.logger.core.strategy.console.ConsoleStrategy
import com.hihonor.hm.logger.core.strategy.disk.DiskStrategy
import com.hihonor.hm.remoteconfig.RemoteConfigManager

import org.json.JSONObject

/**
 * The singleton keeps a Context in mContext, which triggers this lint warning.
 */
@SuppressLint("StaticFieldLeak")
object LogConfigManager {
    private const val REMOTE_LOG_KIT_CONFIG = "loggerKitConfig"
    private const val STATIC_CONFIG_FILE_NAME = "logger_core_config.json"
    private const val STATIC_CONFIG_KEY_CONSOLE_ENABLED = "consoleEnabled"
    private const val STATIC_CONFIG_KEY_CONSOLE_STRATEGY = "consoleStrategy"
    private const val STATIC_CONFIG_KEY_DISK_STRATEGY = "diskStrategy"
    private const val STATIC_CONFIG_KEY_DISK_STRATEGY_ENABLED = "diskStrategyEnabled"
    private const val STATIC_CONFIG_KEY_LOG_PRIORITY_FILTER = "logPriorityFilter"
    private const val STATIC_CONFIG_KEY_LOG_TAG_FILTER = "logTagFilter"
    private const val STATIC_CONFIG_KEY_REMOTE_CONFIG = "remoteConfig"
    private const val STATIC_CONFIG_KEY_SHARE_PACKAGES = "sharePackages"
    private const val STATIC_CONFIG_KEY_TRACK_ENABLED = "trackEnabled"
    private const val TAG = "LogConfigManager"
    /**
     * Checked by loadRemoteConfig; this always evaluates to true, so only the remoteConfig checks
     * decide whether a remote fetch happens.
     */
    private val isDependRemote: Boolean by lazy { true }
    internal lateinit var mContext: Context
    /**
     * Keyed by the strategy's Java class name, so at most one strategy per class is kept; putting
     * a second one of the same class replaces the first.
     */
    internal val logStrategies: HashMap<String, ILogStrategy> by lazy { HashMap() }
    internal val logFilters: HashMap<String, ILogFilter> by lazy { HashMap() }
    internal val sharePackages: HashSet<String> by lazy { HashSet() }

    /**
     * The initializer does not run this setter, so the map starts without a console strategy. One
     * is added only when something assigns true, for example parseJson falling back to the current
     * value. Assigning true keeps any console strategy already registered and adds a default-built
     * one only if none exists; assigning false removes it.
     */
    internal var consoleEnabled = true
        set(v) {
            if (v && !logStrategies.keys.contains(ConsoleStrategy::class.java.name)) {
                val strategy = ConsoleStrategy.Builder().build()
                logStrategies[strategy.javaClass.name] = strategy
            }
            if (!v && logStrategies.keys.contains(ConsoleStrategy::class.java.name)) {
                logStrategies.remove(ConsoleStrategy::class.java.name)
            }
            field = v
        }

    /**
     * Same contract as consoleEnabled, applied to the DiskStrategy entry.
     */
    internal var diskStrategyEnabled = true
        set(v) {
            if (v && !logStrategies.keys.contains(DiskStrategy::class.java.name)) {
                val strategy = DiskStrategy.Builder().build()
                logStrategies[strategy.javaClass.name] = strategy
            }
            if (!v && logStrategies.keys.contains(DiskStrategy::class.java.name)) {
                logStrategies.remove(DiskStrategy::class.java.name)
            }
            field = v
        }

    internal var remoteConfig: RemoteConfig? = null

    internal var tagModifier: TagModifier? = null

    internal var trackEnabled = true

    /**
     * Activity and Service are swapped for their application context; any other Context is
     * returned unchanged.
     */
    private fun ensureApplicationContext(context: Context): Context {
        var result = context
        if (context is Activity) {
            result = context.getApplicationContext()
        } else if (context is Service) {
            result = context.getApplicationContext()
        }
        return result
    }

    /**
     * A missing asset or malformed JSON is logged and swallowed, and the static layer is skipped.
     * Since parseJson then never assigns the two flags, no default console or disk strategy is
     * added here.
     */
    private fun loadStaticConfig(context: Context) {
        try {
            val inputStream = context.assets.open(STATIC_CONFIG_FILE_NAME)
            inputStream.use {
                val json = it.bufferedReader(Charsets.UTF_8).use { reader -> reader.readText() }
                parseJson(JSONObject(json))
            }
        } catch (e: Exception) {
            LogPrinter.e(TAG, "initStaticConfig failed: ${e.message}")
            e.printStackTrace()
        }
    }

    /**
     * Every key is optional, and an absent key leaves the current state untouched. An exception
     * stops the remaining keys, but keys already applied stay applied.
     */
    private fun parseJson(configJsonObject: JSONObject?) {
        if (configJsonObject == null) {
            LogPrinter.i(TAG, "configJsonObject is null")
            return
        }

        try {
            // Packages are only ever added, so static, dynamic and remote lists accumulate rather
            // than replace each other.
            val jsonArray = configJsonObject.optJSONArray(STATIC_CONFIG_KEY_SHARE_PACKAGES)
            jsonArray?.let {
                for (i in 0 until it.length()) {
                    sharePackages.add(it.getString(i))
                }
            }

            val diskStrategy =
                configJsonObject.optJSONObject(STATIC_CONFIG_KEY_DISK_STRATEGY)
            diskStrategy?.let {
                logStrategies[DiskStrategy::class.java.name] =
                    LogStaticConfigHelper.getDiskStrategy(it)
            }

            val consoleStrategy =
                configJsonObject.optJSONObject(STATIC_CONFIG_KEY_CONSOLE_STRATEGY)
            consoleStrategy?.let {
                logStrategies[ConsoleStrategy::class.java.name] =
                    LogStaticConfigHelper.getConsoleStrategy(it)
            }

            val priorityFilter =
                configJsonObject.optJSONObject(STATIC_CONFIG_KEY_LOG_PRIORITY_FILTER)
            priorityFilter?.let {
                logFilters[LogPriorityFilter::class.java.name] =
                    LogStaticConfigHelper.getLogPriorityFilter(it)
            }

            val tagFilter = configJsonObject.optJSONObject(STATIC_CONFIG_KEY_LOG_TAG_FILTER)
            tagFilter?.let {
                logFilters[LogTagFilter::class.java.name] = LogStaticConfigHelper.getTagFilter(it)
            }

            // Using the current value as the fallback means a missing key keeps whatever an
            // earlier layer set.
            trackEnabled =
                configJsonObject.optBoolean(STATIC_CONFIG_KEY_TRACK_ENABLED, trackEnabled)

            val remoteConfig =
                configJsonObject.optJSONObject(STATIC_CONFIG_KEY_REMOTE_CONFIG)
            // When this runs from a remote payload, loadRemoteConfig is not called again, so the
            // new value is only stored.
            remoteConfig?.let {
                this.remoteConfig = LogStaticConfigHelper.getRemoteConfig(it)
            }

            // These flags are applied after the strategy entries. If consoleStrategy is configured
            // and consoleEnabled is false, the strategy is stored and then removed. If the flag is
            // true, the configured strategy is kept instead of being replaced by a default.
            consoleEnabled = configJsonObject.optBoolean(
                STATIC_CONFIG_KEY_CONSOLE_ENABLED,
                consoleEnabled
            )

            diskStrategyEnabled = configJsonObject.optBoolean(
                STATIC_CONFIG_KEY_DISK_STRATEGY_ENABLED,
                diskStrategyEnabled
            )
        } catch (e: Exception) {
            LogPrinter.e(TAG, "parseJson failed: ${e.message}")
            e.printStackTrace()
        }
    }

    /**
     * Null or blank input is ignored, so a missing remote key changes nothing. Malformed JSON is
     * logged and not rethrown.
     */
    private fun stringToJSONObject(configJsonStr: String?) {
        if (configJsonStr.isNullOrBlank()) {
            LogPrinter.i(TAG, "configJsonStr is empty")
            return
        }
        try {
            val json = JSONObject(configJsonStr)
            parseJson(json)
        } catch (e: Exception) {
            LogPrinter.e(TAG, "stringToJSONObject failed: ${e.message}")
            e.printStackTrace()
        }
    }

    /**
     * Only non-null fields override existing values. Strategies and filters replace same-class
     * entries. As in parseJson, the flags run after the strategies, so disabling one here removes
     * a strategy the caller just supplied.
     */
    private fun loadDynamicConfig(logConfig: LogConfig) {
        logConfig.tagModifier?.let { tagModifier = it }
        for (logStrategy in logConfig.logStrategies) {
            logStrategies[logStrategy.javaClass.name] = logStrategy
        }
        for (logFilter in logConfig.logFilters) {
            logFilters[logFilter.javaClass.name] = logFilter
        }
        logConfig.consoleEnabled?.let { consoleEnabled = it }
        logConfig.diskStrategyEnabled?.let { diskStrategyEnabled = it }
        sharePackages.addAll(logConfig.sharePackages)
        logConfig.trackEnabled?.let { trackEnabled = it }
        logConfig.remoteConfig?.let { remoteConfig = it }
    }

    /**
     * Needs remoteConfig from the static or dynamic layer, with a non-blank app id, secret and
     * version name; otherwise nothing is fetched.
     */
    private fun loadRemoteConfig(context: Context) {
        if (!isDependRemote || remoteConfig == null) {
            LogPrinter.i(TAG, "remoteConfig is null")
            return
        }
        val remoteAppId = remoteConfig?.remoteAppId
        val remoteSecret = remoteConfig?.remoteSecret
        val remoteVersionName = remoteConfig?.remoteVersionName
        if (remoteAppId.isNullOrBlank() || remoteSecret.isNullOrBlank() || remoteVersionName.isNullOrBlank()) {
            LogPrinter.i(TAG, "remoteAppId、remoteSecret or remoteVersionName is null")
            return
        }

        val remoteConfigManager = RemoteConfigManager.getInstance(
            context, remoteAppId, remoteVersionName, remoteSecret
        )
        remoteConfigManager.fetchConfig()
        // Only the entry whose key is loggerKitConfig is used. If that key is missing, null is
        // passed and the settings stay as they are.
        remoteConfigManager.addOnSuccessListener { remoteConfigDataList ->
            val configJsonStr =
                remoteConfigDataList.find { REMOTE_LOG_KIT_CONFIG == it.key }?.value
            stringToJSONObject(configJsonStr)
        }
        // On failure, the cached value read through getValue for the same key is parsed instead.
        remoteConfigManager.addOnFailureListener { exception ->
            LogPrinter.e(TAG, "loadRemoteConfig exception：$exception")
            val configJsonStr = remoteConfigManager.getValue(REMOTE_LOG_KIT_CONFIG)
            stringToJSONObject(configJsonStr)
        }
    }

    /**
     * The order matters: static values first, then caller overrides, then remote values, which are
     * applied whenever the listeners fire. The remote step runs only when a LogConfig is given.
     */
    fun init(context: Context, config: LogConfig?) {
        mContext = ensureApplicationContext(context)
        // 默认配置
        loadStaticConfig(mContext)
        // 自定义的配置
        config?.let { loadDynamicConfig(it) }
        // 远程动态下发
        config?.let { loadRemoteConfig(context) }
    }
}
