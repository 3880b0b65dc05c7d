package com.hihonor.servicecore.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * SharePreference封装工具类
 */
object SPUtils {
    private const val TAG = "SPUtils"

    /**
     * 获取SharedPreferences对象
     *
     * @param context  上下文对象
     * @param fileName fileName
     *
     * @return SharedPreferences对象
     */
    private fun getSharedPreferences(context: Context, fileName: String): SharedPreferences? {
        // Returns null when the store cannot be opened. Callers then treat it as having no store:
        // reads give the default and writes are dropped.
        return try {
            context.getSharedPreferences(fileName, Context.MODE_PRIVATE)
        } catch (IllegalStateException: IllegalStateException) {
            Logger.e(TAG, "getSharedPreferences message=" + IllegalStateException.message)
            null
        }
    }

    /**
     * 删除key-value数据对
     *
     * @param ctx      上下文对象
     * @param fileName fileName
     * @param key      关键字
     */
    fun delete(ctx: Context, fileName: String, key: String) {
        // An empty file name makes this a no-op. The key is not checked, so an empty key is passed
        // to remove.
        if (fileName.isEmpty()) {
            return
        }
        val sp = getSharedPreferences(ctx, fileName)
        val editor = sp?.edit()
        // apply changes memory at once and writes to disk asynchronously. A write failure is not
        // reported here.
        editor?.remove(key)?.apply()
    }

    /**
     * 清空SharePreference里所有的key-value数据对
     *
     * @param ctx 上下文对象
     */
    fun deleteAll(ctx: Context, fileName: String) {
        if (fileName.isEmpty()) {
            return
        }
        val sp = getSharedPreferences(ctx, fileName)
        val editor = sp?.edit()
        editor?.clear()?.apply()
    }

    /**
     * 获取所有的key-value数据对
     *
     * @param ctx      上下文对象
     * @param fileName fileName
     *
     * @return 返回一个包含所有键值对的Map对象
     */
    fun getAll(ctx: Context, fileName: String): Map<String, *>? {
        // An empty file name gives an empty map, but a store that fails to open gives null.
        // Callers must handle both.
        if (fileName.isEmpty()) {
            return HashMap<String, Any>()
        }
        val sp = getSharedPreferences(ctx, fileName)
        return sp?.all
    }

    /**
     * 从SharePreference获取key-value数据对
     *
     * @param ctx      上下文对象
     * @param fileName fileName
     * @param key      关键字
     * @param defValue 默认值
     *
     * @return 返回boolean值
     */
    fun getBoolean(ctx: Context, fileName: String, key: String, defValue: Boolean): Boolean {
        return if (fileName.isEmpty() || key.isEmpty()) {
            defValue
        } else {
            val sp = getSharedPreferences(ctx, fileName)
            sp?.getBoolean(key, defValue) ?: defValue
        }
    }

    /**
     * 从SharePreference获取key-value数据对
     *
     * @param ctx      上下文对象
     * @param fileName fileName
     * @param key      关键字
     * @param defValue 默认值
     *
     * @return 返回Int值
     */
    fun getInt(ctx: Context, fileName: String, key: String, defValue: Int): Int {
        return if (fileName.isEmpty() || key.isEmpty()) {
            defValue
        } else {
            val sp = getSharedPreferences(ctx, fileName)
            sp?.getInt(key, defValue) ?: defValue
        }
    }

    /**
     * 从SharePreference获取key-value数据对
     *
     * @param ctx      上下文对象
     * @param fileName fileName
     * @param key      关键字
     * @param defValue 默认值
     *
     * @return 返回Long值
     */
    fun getLong(ctx: Context, fileName: String, key: String, defValue: Long): Long {
        return if (fileName.isEmpty() || key.isEmpty()) {
            defValue
        } else {
            val sp = getSharedPreferences(ctx, fileName)
            sp?.getLong(key, defValue) ?: defValue
        }
    }

    /**
     * 从SharePreference获取key-value数据对
     *
     * @param ctx      上下文对象
     * @param fileName fileName
     * @param key      关键字
     * @param defValue 默认值
     *
     * @return 返回字符串值
     */
    fun getString(ctx: Context, fileName: String, key: String, defValue: String?): String? {
        return if (fileName.isEmpty() || key.isEmpty()) {
            defValue
        } else {
            val sp = getSharedPreferences(ctx, fileName)
            // A stored value of null also falls back to defValue, so this returns null only when
            // defValue is null.
            sp?.getString(key, defValue) ?: defValue
        }
    }

    /**
     * 从SharePreference获取key-value数据对
     *
     * @param ctx      上下文对象
     * @param fileName fileName
     * @param key      关键字
     *
     * @return 返回boolean值是否包含指定的key
     */
    fun contains(ctx: Context, fileName: String, key: String): Boolean {
        return if (fileName.isEmpty() || key.isEmpty()) {
            false
        } else {
            val sp = getSharedPreferences(ctx, fileName)
            sp?.contains(key) ?: false
        }
    }

    /**
     * 按类型保存数据
     *
     * @param ctx      上下文对象
     * @param fileName fileName
     * @param key      关键字
     * @param value    值
     */
    fun save(ctx: Context, fileName: String, key: String, value: Any?) {
        if (fileName.isEmpty() || key.isEmpty()) {
            return
        }
        val sp = getSharedPreferences(ctx, fileName)
        val editor = sp?.edit()
        // Double and any other type are stored as a toJson string and must be read back with
        // getString. A null value goes through putString(key, null), which removes the key.
        when (value) {
            is String -> editor?.putString(key, value as String?)
            is Int -> editor?.putInt(key, value as Int)
            is Long -> editor?.putLong(key, value as Long)
            is Boolean -> editor?.putBoolean(key, value as Boolean)
            is Float -> editor?.putFloat(key, value as Float)
            else -> editor?.putString(key, value?.toJson())
        }
        editor?.apply()
    }

    /**
     * 批量保存数据
     *
     * @param ctx      上下文对象
     * @param fileName 需要创建的文件名
     * @param map      数据
     */
    fun saveDatas(ctx: Context, fileName: String, map: HashMap<String, Any?>) {
        // Unlike the other methods, this uses isBlank, so a whitespace-only name is rejected too.
        // An empty map returns before opening the store.
        if (fileName.isBlank() || map.isEmpty()) {
            return
        }
        val sp = getSharedPreferences(ctx, fileName)
        val editor = sp?.edit()
        // Keys are not checked for emptiness here.
        map.forEach { (key, value) ->
            when (value) {
                is String -> editor?.putString(key, value as String?)
                is Int -> editor?.putInt(key, value as Int)
                is Long -> editor?.putLong(key, value as Long)
                is Boolean -> editor?.putBoolean(key, value as Boolean)
                is Float -> editor?.putFloat(key, value as Float)
                else -> editor?.putString(key, value?.toJson())
            }
        }
        // All entries are committed together in one apply.
        editor?.apply()
    }
}
