/*
 * Parses a JSON array string into a list of strings, logging any failure instead of throwing.
 */
package com.hihonor.quickengine

import com.google.gson.Gson
import com.google.gson.JsonParser
import kotlin.jvm.JvmStatic

/**
 * Json对象转换方法等工具类
 */
object GsonUtil {
    @JvmStatic
    fun gsonToList(gsonString: String?): ArrayList<String> {
        val gson = Gson()
        val list: ArrayList<String> = ArrayList()
        try {
            // If parsing fails partway through the array, the list still holds the elements added
            // before the failure.
            val arr = JsonParser().parse(gsonString).asJsonArray
            for (value in arr) {
                list.add(gson.fromJson(value, String::class.java))
            }
        } catch (ex: Exception) {
            AppLogger.debug("WisdomMatrix.GsonUtil", "gsonToList error $ex")
        }
        return list
    }
}
