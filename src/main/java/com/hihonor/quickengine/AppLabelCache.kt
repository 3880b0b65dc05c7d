package com.hihonor.quickengine

/**
 * What the card render keeps of the app it loaded last (id, version, label and its key), and one
 * entry per app id with the version it was loaded at.
 */
object AppLabelCache {
    @JvmField
    var lastAppId: String? = null

    @JvmField
    var lastVersionName: String? = null

    @JvmField
    var cachedLabel: String? = null

    @JvmField
    var cachedKey: String? = null

    @JvmField
    val entries: MutableMap<String?, CacheEntry> = HashMap()

    class CacheEntry(@JvmField val appId: String?, @JvmField val versionName: String?)
}
