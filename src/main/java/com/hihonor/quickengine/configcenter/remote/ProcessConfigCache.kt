/*
 * Keeps a time-limited, per-process copy of configuration values fetched from the main process,
 * shared through the getInstance singleton. cacheValue stamps each entry with elapsedRealtime, and
 * getCachedValue judges freshness from that stamp. getLastCachedValue ignores age, and clear
 * empties the whole map.
 */
package com.hihonor.quickengine.configcenter.remote

import android.os.Process
import android.os.SystemClock
import com.hihonor.quickengine.ProcessConfigCacheEntry
import com.hihonor.quickengine.Logger3
import com.hihonor.quickengine.TaskDispatcher
import java.util.concurrent.ConcurrentHashMap

class ProcessConfigCache {

    private val mCache: MutableMap<String, ProcessConfigCacheEntry> by lazy { ConcurrentHashMap() }

    @Volatile
    private var lastUpdateTime = 0L

    /**
     * 未配置值的缓存周期短于普通值；已过期且isGetConfigFromCache为true时返回IS_EXPIRED_VALUE
     */
    fun getCachedValue(key: String, isGetConfigFromCache: Boolean): String? {
        mCache[key]?.let { entry -> // 如果 mCache[key] 不为 null，则执行以下代码
            val value = entry.value
            // Example: an entry stored at 1,000,000 ms and read at 1,250,000 ms is 250,000 ms old.
            // That is a hit under the 300,000 ms limit, but it has expired if its value is
            // "VALUE_NOT_CONFIG".
            val cacheTtl = if (value == "VALUE_NOT_CONFIG") {
                120000 // 2Min
            } else {
                300000 // 默认5分钟
            }

            // elapsedRealtime counts time since boot, so changes to the wall clock do not move
            // expiry.
            if (SystemClock.elapsedRealtime() - entry.timestamp < cacheTtl) {
                val message = "cache of $key is hit, value is $value"
                Logger3.debug("ProcessConfigCache", message) // 打印日志
                return value
            }

            val message = "cache of $key has expired, will fetch from main process"
            Logger3.debug("ProcessConfigCache", message) // 打印日志
            if (isGetConfigFromCache) {
                Logger3.debug("ProcessConfigCache", "isGetConfigFromCache, is expired value") // 打印日志
                return "IS_EXPIRED_VALUE" // 不触发获取，直接返回指定字段标识
            }
        }
        // A missing key gives null, and so does an expired entry read with isGetConfigFromCache
        // false.
        return null
    }


    /**
     * 清理本进程缓存
     */
    fun clear() {
        synchronized(this) {
            mCache.clear()
        }
        TaskDispatcher.post {
            Logger3.error(
                "ProcessConfigCache", "cache" +
                        " of " + Process.myPid() + " is cleared because of update"
            )
        }
    }

    /**
     * The last value stored for [key], expired or not; null when none was stored.
     */
    fun getLastCachedValue(key: String): String? = mCache[key]?.value

    /**
     * Stores [value] for [key] with the current time, replacing any earlier entry.
     */
    fun cacheValue(key: String, value: String) {
        val now = SystemClock.elapsedRealtime()
        mCache[key] = ProcessConfigCacheEntry(value, now)
        lastUpdateTime = now
    }

    companion object {
        @Volatile
        private var instance: ProcessConfigCache? = null

        @JvmStatic
        fun getInstance(): ProcessConfigCache {
            // The volatile field lets this unlocked read see a fully built instance. The second
            // check inside the lock keeps two threads from each creating one.
            return instance ?: synchronized(this) {
                instance ?: ProcessConfigCache().also { instance = it }
            }
        }
    }

}
