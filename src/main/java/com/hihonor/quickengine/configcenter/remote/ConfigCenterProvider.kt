/*
 * Serves configuration to other processes through ContentProvider.call, while the query, insert,
 * update, delete and getType hooks return null or zero. A caller sends a method name, a key and an
 * optional Bundle whose "fallBack" string is the default for a single lookup. SYNC_CONFIG starts a
 * fetch, SINGLE_CONFIG reads one key and reports whether the caller should refresh, and
 * BATCH_CONFIG reads several keys at once. Values come from ConfigCenter, and per-caller state
 * lives in its shared pendingKeys map, keyed by the caller's pid as a string.
 */
package com.hihonor.quickengine.configcenter.remote

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.Binder
import android.os.Bundle
import android.text.TextUtils
import com.hihonor.quickengine.Logger3
import com.hihonor.quickengine.configcenter.ConfigCenter
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

@NBSInstrumented
class ConfigCenterProvider : ContentProvider() {
    companion object {
        private const val TAG = "ConfigCenterProvider"
    }

    override fun onCreate(): Boolean {
        return true
    }

    override fun call(method: String, key: String?, bundle: Bundle?): Bundle? {
        val expect = bundle?.getString("expect", null)
        val fallBack = bundle?.getString("fallBack", null)
        // An empty method or key rejects the call with null, so SYNC_CONFIG also needs a non-empty
        // key, which it reads as the RequestSource name.
        val isValidate = !TextUtils.isEmpty(method) &&
                !TextUtils.isEmpty(key)
        if (!isValidate) {
            Logger3.error(TAG, "configCenter callRequest not validate, method:$method, key:$key")
            return null
        }
        val result = Bundle() // callResponse
        when (method) {
            // 拉取 + 更新配置
            "SYNC_CONFIG" -> {
                // valueOf throws IllegalArgumentException when the key names no RequestSource
                // constant.
                val source: ConfigCenter.RequestSource =
                    ConfigCenter.RequestSource.valueOf(key ?: "QUICK_APP_BACKGROUND")
                // The response bundle stays empty for this method.
                ConfigCenter.fetchConfig(context, source)
            }
            "SINGLE_CONFIG" -> {
                val defaultString: String = fallBack ?: ""
                val keyString: String = key ?: ""
                val assert: String =
                    ConfigCenter.getConfigByKey(context, keyString, String::class.java, defaultString) ?: defaultString

                // 查询pending的进程
                val callingPid: Int = Binder.getCallingPid()

                // A pid with no entry counts as needing an update, and an existing entry decides
                // it. Example: the first call from pid 4321 gets true, then its entry becomes
                // false, so later calls get false until the entry is set back to true.
                var needUpdate: Boolean = true
                if (ConfigCenter.pendingKeys.containsKey(callingPid.toString())) {
                    val pendingValue: Boolean =
                        if (ConfigCenter.pendingKeys[callingPid.toString()] == true) {
                            true
                        } else {
                            false
                        }
                    // 进程pending变量为true，表示还没取过, 需要更新;  为false 表示已经取过，不需要再更新
                    needUpdate = pendingValue
                }

                val configVersion: String = ConfigCenter.getConfigVersion() ?: ""
                val buildString: String =
                    "result:${assert}, needUpdate:${needUpdate}, configVersion:${configVersion}"
                Logger3.debug(TAG, buildString)

                // 取过存储一下pid
                ConfigCenter.pendingKeys[callingPid.toString()] = false
                result.putString("result", assert)
                result.putBoolean("needUpdate", needUpdate)
                result.putString("configVersion", configVersion)
            }
            "BATCH_CONFIG" -> {
                // 使用逗号分割key
                val configKeys = key?.split(",") ?: emptyList()
                val results = Bundle()
                // 获取指定key的数据
                for (configKey in configKeys) {
                    var key: String = configKey.trim()
                    val configByKey: String =
                        ConfigCenter.getConfigByKey(context, key, String::class.java, "") ?: ""
                    results.putString(configKey.trim(), configByKey)
                }
                // Returns the key-to-value bundle directly, without the "result", "needUpdate" or
                // "configVersion" entries.
                return results
            }
        }
        // For SYNC_CONFIG and any unrecognised method, this bundle is empty.
        return result
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? = null

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(
        uri: Uri,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int = 0

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int = 0
}
