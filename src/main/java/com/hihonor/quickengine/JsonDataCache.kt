/*
 * Stores JSON card content and its update time in a private SharedPreferences file, keyed per
 * package and card path. saveData and getTimestamp derive the same key: dots in the package name
 * and slashes in the path become underscores, and the two are concatenated. Each stored entry adds
 * its own prefix to that key and hashes it with Md5Util, so both methods must keep the same
 * derivation to find each other's entries.
 */
package com.hihonor.quickengine

import android.content.Context
import android.content.SharedPreferences

/**
 * 轻卡JSON存储接口
 *
 */
object JsonDataCache {
    /**
     * 缓存设置项
     */
    @Volatile
    private var preferences: SharedPreferences? = null

    /**
     * 存储卡片服务信息
     * @param packageName 包名
     * @param url 卡片路径
     * @param content JSON卡片内容
     * @param updateTime 更新时间
     */
    fun saveData(packageName: String, url: String, content: String, updateTime: Long) {
        val modifiedPackageName = packageName.replace(".", "_")
        val modifiedUrl = url.replace("/", "_")
        // E.g. package com.x with url /p/q gives com_x_p_q.
        val key = modifiedPackageName + modifiedUrl

        // When no app context is available, getPreferences returns null and the save is skipped
        // without error.
        val editor = getPreferences()?.edit()
        editor?.putString(Md5Util.md5HexOfString("pref_lite_card_data_$key"), content)
            ?.putLong(Md5Util.md5HexOfString("pref_lite_card_timestamp_$key"), updateTime)
            ?.apply()
    }

    /**
     * 获取发布卡片信息对应的更新时间
     *
     * @param pkgName 获取更新时间的包名
     * @param url 获取更新时间的路径
     * @return 已经发布的卡片更新时间，无记录时为-1
     */
    fun getTimestamp(pkgName: String, url: String): Long {
        // -1 is returned both when nothing was saved for this key and when preferences are
        // unavailable.
        var version = -1L
        val modifiedPkgName = pkgName.replace(".", "_")
        val modifiedUrl = url.replace("/", "_")
        val sharedPreferences = getPreferences()
        if (sharedPreferences != null) {
            version = sharedPreferences.getLong(Md5Util.md5HexOfString("pref_lite_card_timestamp_" + modifiedPkgName + modifiedUrl), -1L)
        }
        return version
    }

    /**
     * 获取卡片服务配置对应的SharedPreferences
     * @return SharedPreferences实例
     */
    @Synchronized
    fun getPreferences(): SharedPreferences? {
        // Created lazily on first call; @Synchronized stops concurrent first calls from both
        // creating it, and a null context leaves it null so a later call tries again.
        if (preferences == null) {
            val context = GlobalContextHolder.appContext
            preferences = context?.getSharedPreferences(
                "json_data_pref",
                Context.MODE_PRIVATE
            )
        }
        return preferences
    }
}
