/*
 * Builds the logger's console strategy, disk strategy, priority and tag filters and remote config
 * from JSON objects, reading each top-level key with an opt call so any of them may be missing.
 * String values go through getNullableJsonString, so a missing key and an empty string both count
 * as absent and leave the builder or RemoteConfig default in place. getLogFormatter is shared by
 * both strategies and reads a nested "formatter" object. The object keeps no mutable state, so its
 * getters can be called in any order.
 */
package com.hihonor.hm.logger.core.config

import android.util.Log
import com.hihonor.hm.logger.core.print.filter.LogPriorityFilter
import com.hihonor.hm.logger.core.print.filter.LogTagFilter
import com.hihonor.hm.logger.core.strategy.console.ConsoleStrategy
import com.hihonor.hm.logger.core.strategy.disk.DiskStrategy
import com.hihonor.hm.logger.core.strategy.disk.cleaner.SpaceFileCleaner
import com.hihonor.hm.logger.core.strategy.disk.cleaner.TimeFileCleaner
import com.hihonor.hm.logger.core.strategy.disk.creator.DaysFileCreator
import com.hihonor.hm.logger.core.strategy.disk.creator.EachLaunchCreator
import com.hihonor.hm.logger.core.strategy.disk.creator.FixSizeFileCreator
import com.hihonor.hm.logger.core.strategy.format.LogFormatter
import com.hihonor.hm.logger.core.strategy.format.LogFormatterConfig
import org.json.JSONObject

/**
 * 配置帮助类
 *
 */
object LogStaticConfigHelper {
    /**
     * JSON key names this helper reads; renaming one changes the configuration format that callers
     * must supply.
     */
    private const val STATIC_CONFIG_KEY_PRIORITY: String = "priority"
    private const val STATIC_CONFIG_KEY_TAG_LIST: String = "tagList"
    private const val STATIC_CONFIG_KEY_REMOTE_APP_ID: String = "remoteAppId"
    private const val STATIC_CONFIG_KEY_REMOTE_SECRET: String = "remoteSecret"
    private const val STATIC_CONFIG_KEY_REMOTE_VERSION_NAME: String = "remoteVersionName"
    private const val STATIC_CONFIG_TIME_FILE_CLEANER: String = "timeFileCleaner"
    private const val STATIC_CONFIG_SPACE_FILE_CLEANER: String = "spaceFileCleaner"
    private const val STATIC_CONFIG_FORMATTER: String = "formatter"
    private const val STATIC_CONFIG_MODE: String = "mode"
    private const val STATIC_CONFIG_FORMAT_STRING: String = "formatString"
    /**
     * The six level keys serve twice: as JSON keys in the formatter object and as input to
     * getLogLevelFromString, so each must match a branch there.
     */
    private const val STATIC_CONFIG_VERBOSE: String = "verbose"
    private const val STATIC_CONFIG_DEBUG: String = "debug"
    private const val STATIC_CONFIG_INFO: String = "info"
    private const val STATIC_CONFIG_WARN: String = "warn"
    private const val STATIC_CONFIG_ERROR: String = "error"
    private const val STATIC_CONFIG_ASSERT: String = "assert"
    private const val STATIC_CONFIG_FIX_SIZE_FILE_CREATOR: String = "fixSizeFileCreator"
    private const val STATIC_CONFIG_DAYS_FILE_CREATOR: String = "daysFileCreator"
    private const val STATIC_CONFIG_EACH_LAUNCH_CREATOR: String = "eachLaunchCreator"
    private const val STATIC_CONFIG_THRESHOLD: String = "threshold"

    /**
     * 得到日志格式化类
     *
     * @param jsonObject JSON对象
     * @return LogFormatter
     */
    private fun getLogFormatter(jsonObject: JSONObject): LogFormatter {
        val builder = LogFormatterConfig.Builder()
        // Only a non-empty mode reaches the builder; otherwise the builder's own default mode
        // applies.
        val mode = getNullableJsonString(jsonObject, STATIC_CONFIG_MODE)
        if (mode != null) {
            builder.setFormatMode(mode)
        }
        val formatString = getNullableJsonString(jsonObject, STATIC_CONFIG_FORMAT_STRING)
        if (formatString != null) {
            // The format text is stored under the literal name "formatString", not under a
            // constant.
            builder.addFormat("formatString", formatString)
        }

        val verbose = getNullableJsonString(jsonObject, STATIC_CONFIG_VERBOSE)
        if (verbose != null) {
            // The JSON value is the replacement text for that Android level, e.g. {"warn":"W"}
            // leads to addLevelReplacement(Log.WARN, "W"); levels without a key get no
            // replacement.
            builder.addLevelReplacement(getLogLevelFromString(STATIC_CONFIG_VERBOSE), verbose)
        }
        val debug = getNullableJsonString(jsonObject, STATIC_CONFIG_DEBUG)
        if (debug != null) {
            builder.addLevelReplacement(getLogLevelFromString(STATIC_CONFIG_DEBUG), debug)
        }
        val info = getNullableJsonString(jsonObject, STATIC_CONFIG_INFO)
        if (info != null) {
            builder.addLevelReplacement(getLogLevelFromString(STATIC_CONFIG_INFO), info)
        }
        val warn = getNullableJsonString(jsonObject, STATIC_CONFIG_WARN)
        if (warn != null) {
            builder.addLevelReplacement(getLogLevelFromString(STATIC_CONFIG_WARN), warn)
        }
        val error = getNullableJsonString(jsonObject, STATIC_CONFIG_ERROR)
        if (error != null) {
            builder.addLevelReplacement(getLogLevelFromString(STATIC_CONFIG_ERROR), error)
        }
        val assert = getNullableJsonString(jsonObject, STATIC_CONFIG_ASSERT)
        if (assert != null) {
            builder.addLevelReplacement(getLogLevelFromString(STATIC_CONFIG_ASSERT), assert)
        }
        return LogFormatter(builder.build())
    }

    /**
     * 得到日志级别来自字符串
     *
     * @param level 等级
     * @return 日志级别（未知时为VERBOSE）
     */
    private fun getLogLevelFromString(level: String): Int {
        // Unknown names fall back to VERBOSE; the calls in getLogFormatter pass only the six
        // constants, so the fallback is not reached from there.
        return when (level) {
            STATIC_CONFIG_VERBOSE -> Log.VERBOSE
            STATIC_CONFIG_DEBUG -> Log.DEBUG
            STATIC_CONFIG_INFO -> Log.INFO
            STATIC_CONFIG_WARN -> Log.WARN
            STATIC_CONFIG_ERROR -> Log.ERROR
            STATIC_CONFIG_ASSERT -> Log.ASSERT
            else -> Log.VERBOSE
        }
    }

    /**
     * 在json对象中得到指定key的值（可能为空）
     *
     * @param jsonObject JSON对象
     * @param key 指定key
     * @return 返回获取到的对应key的value(获取失败返回NULL)
     */
    private fun getNullableJsonString(jsonObject: JSONObject, key: String?): String? {
        // optString yields "" for a missing key and turns non-string values into text, e.g. 5
        // becomes "5".
        val valueString = jsonObject.optString(key)
        // Mapping "" to null means an empty string can never be configured as a value.
        return if (valueString.isEmpty()) {
            null
        } else {
            valueString
        }
    }

    /**
     * 获取控制台策略
     *
     * @param jsonObject JSON对象
     * @return [@ConsoleStrategy]
     */
    internal fun getConsoleStrategy(jsonObject: JSONObject): ConsoleStrategy {
        val builder = ConsoleStrategy.Builder()

        // optJSONObject also returns null when "formatter" is present but is not an object, so a
        // string there is ignored.
        val formatJsonObject = jsonObject.optJSONObject(STATIC_CONFIG_FORMATTER)
        if (formatJsonObject != null) {
            builder.setFormatter(getLogFormatter(formatJsonObject))
        }
        return builder.build()
    }

    /**
     * 获取磁盘策略
     *
     * @param jsonObject JSON对象
     * @return [@DiskStrategy]
     */
    fun getDiskStrategy(jsonObject: JSONObject): DiskStrategy {
        val builder = DiskStrategy.Builder()

        val formatJsonConfig = jsonObject.optJSONObject(STATIC_CONFIG_FORMATTER)
        if (formatJsonConfig != null) {
            builder.setFormatter(getLogFormatter(formatJsonConfig))
        }

        // File creators are read in the order fixed size, days, each launch, and setFileCreator is
        // called once for each of them that is present.
        val sizeConfig = jsonObject.optJSONObject(STATIC_CONFIG_FIX_SIZE_FILE_CREATOR)
        if (sizeConfig != null) {
            // optLong gives 0 when "threshold" is missing or not a number, and that 0 is passed on
            // unchanged.
            builder.setFileCreator(FixSizeFileCreator(sizeConfig.optLong(STATIC_CONFIG_THRESHOLD)))
        }

        val daysConfig = jsonObject.optJSONObject(STATIC_CONFIG_DAYS_FILE_CREATOR)
        if (daysConfig != null) {
            // The day threshold is read as an Int, while the size and cleaner thresholds are read
            // as Long.
            builder.setFileCreator(DaysFileCreator(daysConfig.optInt(STATIC_CONFIG_THRESHOLD)))
        }

        // eachLaunchCreator starts a new folder and file at each launch; it takes no threshold.
        val launchConfig = jsonObject.optJSONObject(STATIC_CONFIG_EACH_LAUNCH_CREATOR)
        // Only the presence of an object matters here, so an empty {} is enough; a non-object
        // value such as true is ignored.
        if (launchConfig != null) {
            builder.setFileCreator(
                EachLaunchCreator()
            )
        }
        // Cleaners follow the same pattern: the space cleaner is set first, then the time cleaner
        // if its object is present.
        val spaceConfig = jsonObject.optJSONObject(STATIC_CONFIG_SPACE_FILE_CLEANER)
        if (spaceConfig != null) {
            builder.setFileCleaner(
                SpaceFileCleaner(spaceConfig.optLong(STATIC_CONFIG_THRESHOLD))
            )
        }
        val timeConfig = jsonObject.optJSONObject(STATIC_CONFIG_TIME_FILE_CLEANER)
        if (timeConfig != null) {
            // A missing threshold becomes 0 here as well.
            builder.setFileCleaner(
                TimeFileCleaner(timeConfig.optLong(STATIC_CONFIG_THRESHOLD))
            )
        }
        return builder.build()
    }

    /**
     * 获取日志优先级过滤器
     *
     * @param jsonObject JSON对象
     * @return [@LogPriorityFilter]
     */
    fun getLogPriorityFilter(jsonObject: JSONObject): LogPriorityFilter {
        // A missing or non-numeric "priority" yields 0, which is below Log.VERBOSE (2).
        return LogPriorityFilter(jsonObject.optInt(STATIC_CONFIG_KEY_PRIORITY))
    }

    /**
     * 获取远程配置
     *
     * @param jsonObject JSON对象
     * @return 远程配置
     */
    fun getRemoteConfig(jsonObject: JSONObject): RemoteConfig {
        // Only non-empty fields are set; the rest keep whatever RemoteConfig starts with.
        val remoteConfig = RemoteConfig()
        val remoteAppId = getNullableJsonString(jsonObject, STATIC_CONFIG_KEY_REMOTE_APP_ID)
        if (remoteAppId != null) {
            remoteConfig.setRemoteAppId(remoteAppId)
        }
        val remoteVersion = getNullableJsonString(jsonObject, STATIC_CONFIG_KEY_REMOTE_VERSION_NAME)
        if (remoteVersion != null) {
            remoteConfig.setRemoteVersionName(remoteVersion)
        }
        val remoteSecret = getNullableJsonString(jsonObject, STATIC_CONFIG_KEY_REMOTE_SECRET)
        if (remoteSecret != null) {
            remoteConfig.setRemoteSecret(remoteSecret)
        }
        return remoteConfig
    }

    /**
     * 获取标记过滤器
     *
     * @param jsonObject JSON对象
     * @return [@LogTagFilter]
     */
    internal fun getTagFilter(jsonObject: JSONObject): LogTagFilter {
        val tagList: MutableList<String> = ArrayList()
        // A missing or non-array "tagList" leaves the list empty, so the filter is built with no
        // tags.
        val jsonArray = jsonObject.optJSONArray(STATIC_CONFIG_KEY_TAG_LIST)
        if (jsonArray != null) {
            var index = 0
            val length = jsonArray.length()
            // The loop is bounded by length, so every index passed to getString is in range; tags
            // keep array order and duplicates are kept.
            while (index < length) {
                val string = jsonArray.getString(index)
                tagList.add(string)
                index++
            }
        }
        return LogTagFilter(tagList)
    }
}
