/*
 * Keeps one Gson, created on first use behind a synchronized getter, and uses it to turn any
 * object into a JSON string.
 */
package com.hihonor.quickengine.ext.qqminigame.util

import com.google.gson.Gson

internal object GsonUtil {
    var instance: Gson? = null
    @get:Synchronized
    private val gson: Gson
        // gson是一个比较耗资源的对象，建议使用单例
        get() {
            if (instance == null) {
                instance = Gson()
            }
            return instance!!
        }

    fun toJson(src: Any?): String {
        return gson.toJson(src)
    }
}
