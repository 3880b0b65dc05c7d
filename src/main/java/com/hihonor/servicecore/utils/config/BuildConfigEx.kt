/*
 * Reads app configuration flags from a BuildConfig class found by reflection through
 * buildConfigPackage, and uses defaults when that class or field is missing. Each value is
 * computed lazily once, so init must set the package and context before first use. The public
 * checks combine these flags, and the debug flag overrides the others.
 */
package com.hihonor.servicecore.utils.config

import android.util.Log

/**
 * 应用级配置读取
 */
object BuildConfigEx {

    private const val ANON_LOG = "ANON_LOG"

    private const val LOG_LEVEL_CONSOLE = "LOG_LEVEL_CONSOLE"

    private const val ENABLE_SSL = "ENABLE_SSL"

    private const val HUKS_ALIAS_KEY = "HUKS_ALIAS"

    private const val APP_LOG_TAG = "APP_LOG_TAG"

    private const val DEBUG = "DEBUG"

    private fun getBuildConfigValue(fieldName: String): Any? {
        // 反射获取 BuildConfig 属性；抛错时返回null
        return buildConfigPackage?.run {
            // Reads the public static field with a null receiver; a missing class or field is
            // logged and yields null, so each caller falls back to its default.
            kotlin.runCatching {
                Class.forName(this).getField(fieldName)[null]
            }.onFailure {
                Log.e("BuildConfigEx", it.message ?: "")
            }.getOrNull()
        }
    }

    /**
     * 日志匿名化开关，默认开启（脱敏）
     * 取值为 String 时转布尔，否则按 Boolean 读取；未配置时为 true
     */
    private val anonSwitch: Boolean by lazy {
        // A String counts as true only when it equals "true" ignoring case, so "1" or "yes" turn
        // anonymization off.
        getBuildConfigValue(ANON_LOG)?.let {
            when (it) {
                is String -> it.toBoolean()
                else -> it as Boolean
            }
        } ?: true
    }

    /**
     * 机密控制器 alias 名
     */
    val huksAlias: String by lazy {
        getBuildConfigValue(HUKS_ALIAS_KEY) as? String
            ?: serviceCoreGlobalContext.packageName.split("\\.").last()
    }

    /**
     * 对外输出日志的统一 tag，缺省取包名最后一段
     */
    val appLogTag: String by lazy {
        // For package com.example.app the tag becomes app.
        getBuildConfigValue(APP_LOG_TAG) as? String
            ?: serviceCoreGlobalContext.packageName.split(Regex("\\.")).last()
    }

    /**
     * 本应用的 ApplicationId，缺省取包名最后一段
     */
    val applicationId: String by lazy {
        getBuildConfigValue("APPLICATION_ID") as? String
            ?: serviceCoreGlobalContext.packageName.split(Regex("\\.")).last()
    }

    /**
     * 是否 debug 版本
     */
    private val isDebug: Boolean by lazy {
        // Defaults to false, so without a BuildConfig DEBUG field the release rules in isAnonLog,
        // isLoggable and isSSLSafe apply.
        getBuildConfigValue(DEBUG)?.let {
            when (it) {
                is String -> it.toBoolean()
                else -> it as Boolean
            }
        } ?: false
    }

    /**
     * 日志打印级别
     */
    private val logLevel: Int by lazy {
        // A String such as "3" parses to 3; with no field the level is Log.INFO (4), so isLoggable
        // keeps WARN (5) and drops DEBUG (3) on non-debug builds.
        getBuildConfigValue(LOG_LEVEL_CONSOLE)?.run {
            when (this) {
                is String -> this.toInt()
                else -> (this as Int)
            }
        } ?: Log.INFO
    }

    /**
     * HTTPS 是否安全
     */
    private val isSSLSafe: Boolean by lazy {
        getBuildConfigValue(ENABLE_SSL)?.let {
            when (it) {
                is String -> it.toBoolean()
                else -> it as Boolean
            }
        } ?: true
    }

    /**
     * 是否启用日志匿名化
     */
    fun isAnonLog() = !isDebug && anonSwitch

    /**
     * 判断是否应该打印日志
     * 即用预定义日志打印等级 [logLevel] 同 日志打印等级优先级
     */
    fun isLoggable(priority: Int) = isDebug || priority >= logLevel

    /**
     * 是否启用 HTTPS 安全校验；Debug 版本不管什么设置，都返回 false
     */
    @JvmName("isSSLSafe1")
    fun isSSLSafe() = !isDebug && isSSLSafe
}
