/*
 * Reads localDebugConfig.json from the app assets and overwrites FetchFrequencyControl's static
 * fetch interval and default sync interval with the JSON's values; a missing key keeps the current
 * value.
 */
package com.hihonor.quickengine

import com.hihonor.quickengine.configcenter.remote.FetchFrequencyControl
import org.json.JSONObject

/***
 * 读取调试配置文件中的配置
 */

class ConfigLoadTask(
    @JvmField val control: FetchFrequencyControl
) : Runnable {

    override fun run() {
        // Any exception, such as a missing asset or malformed JSON, is swallowed, and both
        // intervals stay unchanged.
        runCatching {
            control.context.assets.open("localDebugConfig.json").let { inputStream ->
                val buffer = ByteArray(inputStream.available())
                inputStream.read(buffer)
                inputStream.close()
                String(buffer, Charsets.UTF_8)
            }.let { JSONObject(it) }.let { json ->
                FetchFrequencyControl.fetchInterval =
                    json.optInt("local_min_subprocess_request_interval", FetchFrequencyControl.fetchInterval)
                FetchFrequencyControl.defaultSyncInterval =
                    json.optInt("local_config_min_sync_interval", FetchFrequencyControl.defaultSyncInterval)
            }
        }
    }
}
