/*
 * Tracks widget ids in SharedPreferences with expiry. One file maps a key to an int id, a second
 * maps "key/id" to the time it was saved, and a third holds the time of the last sweep. save fills
 * the first two files. deleteDataTimestamp sweeps at most once per limit period, removing ids
 * whose timestamps are older than the given age. It returns the removed ids.
 */
package com.hihonor.servicecore.utils

import android.content.Context
import android.content.SharedPreferences
import kotlin.math.abs

/**
 * 桌面widgetId缓存处理
 *
 */
object WidgetIDLruCache {
    private const val TAG = "WidgetIDLruCache"

    /**
     * 默认最大缓存时间（3天）
     */
    const val DEFAULT_TIME_DAYS = 3 * 86400000L

    /**
     * 默认刷新周期（24小时）
     */
    const val DEFAULT_SP_SECONDS = 24 * 60 * 60 * 1000L

    /**
     * 缓存widget信息
     */
    const val SP_LRU_CACHE_WIDGET_ID_FILE = "sp_lru_cache_hiboard_widget_id"

    /** 更新时间时间戳sp */
    private const val SP_LRU_UPDATE_TIME_STAMP = "sp_lru_update_time_stamp"

    /**
     * widget key 时间戳sp
     */
    private const val SP_LRU_CACHE_WIDGET_ID_FILE_TIME_STAMP = "sp_lru_cache_widget_id_time_stamp"

    /**
     * 更新时间下标
     */
    private const val KEY_LRU_UP_DATE_TIME = "key_lru_update_time"


    /**
     * 删除对应的widget value值对应的数据
     *
     * @param context
     * @param key
     */
    private fun deleteDataTimestampRelationShip(context: Context, key: String): Int? {
        // Timestamp keys have the form key/id, so the text after the last slash is the widget id.
        val keyLast = getSubstringAfterLast(key)
        if (keyLast.isEmpty()) {
            return null
        }
        try {
            // A null map from getAll fails this cast and is caught, giving null.
            val caches = getAll(context, SP_LRU_CACHE_WIDGET_ID_FILE) as Map<String, Int>
            if (caches.isNotEmpty()) {
                // Only the first id entry whose value matches is removed, together with the
                // timestamp key; if none matches, the timestamp entry stays.
                for ((cacheKey, value) in caches) {
                    if (keyLast == value.toString()) {
                        delete(context, SP_LRU_CACHE_WIDGET_ID_FILE, cacheKey)
                        delete(context, SP_LRU_CACHE_WIDGET_ID_FILE_TIME_STAMP, key)
                        return value
                    }
                }
            }
        } catch (e: Exception) {
            Logger.e(TAG, "deleteDataRelationShip", e.message.toString())
        }
        return null
    }

    /**
     * 删除 时间戳对应的widget value值对应的数据 删除指定时间
     *
     * @param context
     * @param time  需要删除的毫秒数据
     */
    private fun deleteHours(context: Context, time: Long): List<Int>? {
        val currentMilliSeconds = System.currentTimeMillis()
        // 保存这次时间
        saveTime(context, KEY_LRU_UP_DATE_TIME, currentMilliSeconds)
        val result: MutableList<Int> = mutableListOf()
        if (time <= 0) {
            return null
        }
        try {
            // Entries older than now minus time expire; e.g. time 259,200,000 at now
            // 1,000,000,000,000 removes stamps before 999,740,800,000.
            val checkMilliSeconds = currentMilliSeconds - time
            val caches = getAll(context, SP_LRU_CACHE_WIDGET_ID_FILE_TIME_STAMP) as Map<String, Long>
            if (caches.isNotEmpty()) {
                for ((key, value) in caches) {
                    if (value < checkMilliSeconds) {
                        // Only ids whose id entry was actually removed are returned.
                        deleteDataTimestampRelationShip(context, key)?.let {
                            result.add(it)
                        }
                    }
                }

            }
        } catch (e: Exception) {
            Logger.e(TAG, "deleteHours", e.message.toString())
        }
        return result
    }

    private fun find(ctx: Context, value: Any): Boolean {
        // True when any timestamp key ends with /value, meaning the id is already tracked under
        // some key.
        getAll(ctx, SP_LRU_CACHE_WIDGET_ID_FILE_TIME_STAMP)?.keys?.let {
            return if (it.isNotEmpty()) {
                for (key in it) {
                    if (getSubstringAfterLast(key) == value.toString()) {
                        return true
                    }
                }
                false
            } else {
                false
            }
        }
        return false

    }

    fun save(ctx: Context, key: String, value: Int?) {
        // Empty keys and null ids are ignored.
        if (!key.isNotEmpty() || value == null) {
            return
        }
        val sp1 = getSharedPreferences(ctx, SP_LRU_CACHE_WIDGET_ID_FILE)
        val sp2 = getSharedPreferences(ctx, SP_LRU_CACHE_WIDGET_ID_FILE_TIME_STAMP)
        val editor1 = sp1?.edit()
        val editor2 = sp2?.edit()
        // An already tracked id only gets a fresh timestamp under key/value; the id file is left
        // unchanged.
        if (find(ctx, value)) {
            saveUpdateTimeStamp(ctx, key, value)
        } else {
            // A new id gets both entries; e.g. key w1 and value 42 give w1 -> 42 and w1/42 -> now.
            editor2?.putLong("$key/$value", System.currentTimeMillis())
            editor1?.putInt(key, value)
            editor1?.apply()
            editor2?.apply()
        }
    }

    /**
     * 保存更新时间 时间戳
     *
     * @param ctx
     * @param key
     * @param value
     */
    private fun saveUpdateTimeStamp(ctx: Context, key: String, value: Any?) {
        if (!key.isNotEmpty()) {
            return
        }
        val sp = getSharedPreferences(ctx, SP_LRU_CACHE_WIDGET_ID_FILE_TIME_STAMP)
        val editor = sp?.edit()
        editor?.putLong("$key/$value", System.currentTimeMillis())
        editor?.apply()
    }

    private fun getLong(ctx: Context, fileName: String, key: String, defValue: Long): Long {
        var value = defValue
        if (fileName.isNotEmpty() && key.isNotEmpty()) {
            val sp = getSharedPreferences(ctx, fileName)
            if (sp != null) {
                value = sp.getLong(key, value)
            }
        }
        return value
    }

    private fun getSharedPreferences(context: Context, fileName: String): SharedPreferences? {
        return try {
            context.getSharedPreferences(fileName, Context.MODE_PRIVATE)
        } catch (e: IllegalStateException) {
            Logger.e(TAG, "getSharedPreferences", e.message.toString())
            return null
        }
    }

    private fun saveTime(ctx: Context, key: String, value: Long) {
        if (!key.isNotEmpty()) {
            return
        }
        val sp = getSharedPreferences(ctx, SP_LRU_UPDATE_TIME_STAMP)
        val editor = sp?.edit()
        editor?.putLong(key, value)
        editor?.apply()
    }


    private fun getSubstringAfterLast(key: String): String {
        return key.substringAfterLast("/")
    }

    private fun checkTime24(timeStamp: Long, limitTime: Long): Boolean {
        var limitTimeTemp = limitTime
        if (limitTimeTemp <= 0) {
            limitTimeTemp = DEFAULT_SP_SECONDS
        }
        // abs makes a clock moved backwards past the limit count as expired too.
        val diff = abs(System.currentTimeMillis() - timeStamp)
        return diff > limitTimeTemp
    }

    private fun getAll(ctx: Context, fileName: String): Map<String, *>? {
        if (fileName.isEmpty()) {
            // An empty name yields an empty map rather than null.
            return HashMap<String, Any?>()
        }
        val sp = getSharedPreferences(ctx, fileName)
        return sp?.all
    }

    private fun delete(ctx: Context, fileName: String, key: String) {
        if (fileName.isEmpty()) {
            return
        }
        val sp = getSharedPreferences(ctx, fileName)
        val editor = sp?.edit()
        editor?.remove(key)?.apply()
    }

    /**
     * 删除无用的id通告
     *
     */
    fun deleteDataTimestamp(context: Context, time: Long, limitTime: Long): List<Int>? {
        // Reads the last sweep time; 0 means no sweep has been recorded.
        val updateTime = getLong(context, SP_LRU_UPDATE_TIME_STAMP, KEY_LRU_UP_DATE_TIME, 0)
        if (updateTime == 0L) {
            //无更新时间效准，首次安装或是数据清空的时候
            return deleteHours(context, time)
        }
        // Sweeps only when the last sweep lies more than the limit away from now; otherwise
        // returns null without touching the caches.
        if (checkTime24(updateTime, limitTime)) {
            return deleteHours(context, time)
        }
        return null
    }
}
