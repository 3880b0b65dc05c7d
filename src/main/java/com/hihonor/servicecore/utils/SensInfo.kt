/*
 * Loads five HiLog label strings once from a JSON asset and keeps them in a single shared
 * instance. getSensInfo returns Helper.instance, so the asset is read the first time Helper is
 * touched. serviceCoreGlobalContext must be ready before that first call.
 */
package com.hihonor.servicecore.utils

import com.hihonor.servicecore.utils.config.serviceCoreGlobalContext
import java.io.IOException
import java.io.InputStreamReader
import org.json.JSONException
import org.json.JSONObject

/**
 * 从sensinfo配置文件中获取hilog打印入参相关值
 */
class SensInfo private constructor() {
    /**
     * A Kotlin object is initialised on first access by JVM class loading, so SensInfo is built at
     * most once per process.
     */
    object Helper {
        val instance = SensInfo()
    }

    var domain: String
    var tag: String
    var modulename: String
    var keyword: String
    var procname: String

    init {
        var jsonData: String
        var jsonObject: JSONObject
        // The defaults are assigned before the try, so every field stays empty if the read or the
        // parse fails.
        domain = ""
        tag = ""
        modulename = ""
        keyword = ""
        procname = ""
        try {
            jsonData = readJsonData("sensinfo/sensinfo.json")
            // An empty result from readJsonData makes this constructor throw JSONException. A
            // missing key stops at its getString, which leaves the earlier fields set and the
            // later ones empty.
            jsonObject = JSONObject(jsonData)
            domain = jsonObject.getString("domain")
            tag = jsonObject.getString("tag")
            modulename = jsonObject.getString("modulename")
            keyword = jsonObject.getString("keyword")
            procname = jsonObject.getString("procname")
        } catch (jsonException: JSONException) {
            Logger.e("SensInfo", "sensinfo json analyse failed! " + jsonException.message)
        }
    }

    /**
     * 从assets文件夹里读取json配置文件信息
     *
     * @param assetFileName 文件名
     *
     * @return json字符串
     */
    private fun readJsonData(assetFileName: String): String {
        val builder = StringBuilder()
        try {
            // use closes the reader. A missing asset or any other throwable is only logged, and
            // the builder is returned empty or partly filled.
            InputStreamReader(serviceCoreGlobalContext.assets.open(assetFileName)).use {
                builder.append(it.readText())
            }
        } catch (e: IOException) {
            Logger.e("SensInfo", e)
        } catch (e: Throwable) {
            Logger.e("SensInfo", e)
        }

        return builder.toString()
    }

    companion object {
        fun getSensInfo(): SensInfo = Helper.instance
    }
}
