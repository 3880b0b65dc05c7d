/*
 * Base for the macro parsers: each subclass produces one value in getValue, and getData wraps that
 * value in an optional cache. A subclass turns caching on by overriding useCache and can reject a
 * stored value through isValid. getData checks the cache once without the lock and again under the
 * instance lock, so concurrent first calls usually compute the value only once. Null results are
 * never stored.
 */
package org.brivirel.honorcard.render.lite.parser

import com.hihonor.quickengine.ManifestAppInfo

/**
 * Sealed, so every subclass must sit in this package and module; T is the type of the produced
 * value.
 */
sealed class MacroParse<T> {
    /**
     * Volatile so the unlocked read in getData sees a value that another thread wrote under the
     * lock.
     */
    @Volatile
    var cache: T? = null
    /**
     * Off by default: getData then calls getValue every time and never writes cache.
     */
    open var useCache = false

    abstract fun getValue(appInfo: ManifestAppInfo? = null): T?
    open fun isValid() = true

    fun getData(appInfo: ManifestAppInfo? = null): T? {
        // 当使用缓存且有缓存时，直接使用，否则重新获取value
        if (cache != null && useCache && isValid()) {
            return cache
        }
        synchronized(this) {
            // Rechecked because another thread may have filled the cache while this one waited for
            // the lock.
            if (cache != null && useCache && isValid()) {
                return cache
            }
            // A null result is returned as is and leaves cache untouched, so the next call tries
            // again; a cached value that isValid rejects is replaced here.
            return getValue(appInfo)?.also {
                if (useCache) {
                    cache = it
                }
            }
        }
    }

    /**
     * The keys are paired with the #{...} placeholder strings by their shared name, such as
     * KEY_MODEL with VALUE_MODEL_MACRO.
     */
    companion object {
        private const val TAG = "MacroParse"
        const val KEY_OAID = "oaid" // 系统广告标识
        const val KEY_HONOR_OAID = "honorOaid" // 系统广告ID
        const val KEY_UDID = "x-udid" // 设备唯一ID
        const val KEY_DEVICE_TYPE = "x-device-type" // 设备类型
        const val KEY_COUNTRY = "x-country" // 系统国家信息
        const val KEY_LANGUAGE = "x-language" // 系统语言信息
        const val KEY_BRAND = "x-brand" // 品牌信息
        const val KEY_TIME_ZONE = "x-time-zone" // 手机时区
        const val KEY_APP_VERSION_NAME = "x-app-version-name" // 当前应用版本号名称
        const val KEY_APP_VERSION_CODE = "x-app-version-code" // 当前应用版本号
        const val KEY_RPK_PKG = "x-rpk-pkg" // 当前卡片的包名
        const val KEY_APP_PKG = "x-app-pkg" // 容器APP的包名
        const val KEY_ROM_VERSION = "x-rom-version" // 设备系统版本号
        const val KEY_MODEL = "x-model" // 设备型号
        const val KEY_TIMESTAMP = "x-timestamp" // 时间戳数据
        const val KEY_REQUEST_NONCE = "x-request-nonce" // 请求标识 uuid
        const val KEY_TOKEN = "x-token" // token

        const val VALUE_OAID = "#{OAID}"
        const val VALUE_HONOR_OAID = "#{HONOR_OAID}"
        const val VALUE_UDID_MACRO = "#{UDID}"
        const val VALUE_DEVICE_TYPE_MACRO = "#{DEVICE_TYPE}"
        const val VALUE_COUNTRY_MACRO = "#{COUNTRY}"
        const val VALUE_LANGUAGE_MACRO = "#{LANGUAGE}"
        const val VALUE_BRAND_MACRO = "#{BRAND}"
        const val VALUE_TIME_ZONE_MACRO = "#{TIME_ZONE}"
        const val VALUE_APP_VERSION_NAME_MACRO = "#{APP_VERSION_NAME}"
        const val VALUE_APP_VERSION_CODE_MACRO = "#{APP_VERSION_CODE}"
        const val VALUE_RPK_PKG_MACRO = "#{RPK_PKG}"
        const val VALUE_APP_PKG_MACRO = "#{APP_PKG}"
        const val VALUE_ROM_VERSION_MACRO = "#{ROM_VERSION}"
        const val VALUE_MODEL_MACRO = "#{MODEL}"
        const val VALUE_TIMESTAMP_MACRO = "#{TIME_STAMP}"
        const val VALUE_REQUEST_NONCE_MACRO = "#{REQUEST_NONCE}"
        const val VALUE_TOKEN_MACRO = "#{TOKEN}"
    }
}
