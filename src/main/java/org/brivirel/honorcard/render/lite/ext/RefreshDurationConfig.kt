/*
 * Decides how often a card may refresh, and whether this serializable policy itself is stale.
 * Listed packages get minRefreshDuration; every other case gets the manifest value raised to at
 * least 1800 (600 becomes 1800, 3600 stays 3600).
 */
package org.brivirel.honorcard.render.lite.ext

import android.text.TextUtils
import com.hihonor.quickengine.Logger3
import java.io.Serializable

/**
 * refresh duration config
 */
data class RefreshDurationConfig(
    // 最小刷新时间
    val minRefreshDuration: Long = 30 * 60L,
    // 白名单包名列表
    val whiteList: List<String>? = null,
    // 上次拉取时间
    var lastFetchTime: Long = 0L,
) : Serializable {

    /**
     * 获取刷新时间
     *
     * @param manifestRefreshDuration manifest中配置刷新时间
     * @param pkg                     宿主包名
     * @return 刷新时间
     */
    fun getRefreshDuration(manifestRefreshDuration: Long, pkg: String?): Long {
        // 如果未配置、或者配置为空，不支持
        if (minRefreshDuration <= 0 || whiteList == null || TextUtils.isEmpty(pkg)) {
            Logger3.d(TAG, "liteCardRefreshConfig is not configured or is empty")
            return manifestRefreshDuration.coerceAtLeast(30 * 60L)
        }
        // A listed package gets minRefreshDuration as is, ignoring both the manifest value and the
        // 1800 floor.
        if (whiteList.contains(pkg)) {
            return minRefreshDuration
        }
        Logger3.d(TAG, "$pkg not in $TAG whitelist")
        return manifestRefreshDuration.coerceAtLeast(30 * 60L)
    }


    fun isExpired(): Boolean {
        // With the default lastFetchTime of 0 this is true, so a config that was never stamped
        // always counts as expired.
        return System.currentTimeMillis() - lastFetchTime > EXPIRED_TIME
    }

    companion object {
        const val TAG = "RefreshDurationConfig"
        const val KEY = "liteCardRefreshConfig"

        // 过期时间
        // 4小时
        const val EXPIRED_TIME = 4 * 60 * 60 * 1000
    }
}
