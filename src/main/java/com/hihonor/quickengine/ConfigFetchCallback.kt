/*
 * Handles the HTTP result of a remote-config fetch. It records status codes and error text on the
 * tracker, reports an analytics event, and then either notifies the failure listener or passes a
 * config list and version to the success listener. For HTTP 200 with service code 0, it replaces
 * the local config store and the saved cache version. For code 100_429, it falls back to the
 * stored items and the cached version. Paths that set terminate skip the success listener.
 * Otherwise the request timestamp is saved under the app id before onSuccessListener runs.
 */
package com.hihonor.quickengine

import android.database.sqlite.SQLiteException
import com.google.gson.Gson
import com.hihonor.hm.remoteconfig.RemoteConfigManager
import com.hihonor.hm.remoteconfig.entity.ConfigItem
import com.hihonor.hm.remoteconfig.entity.ConfigResponseBody
import com.hihonor.hm.remoteconfig.entity.FailureInfo
import com.hihonor.hm.remoteconfig.gson.FailureInfoDeserializer
import com.hihonor.hm.remoteconfig.gson.ResponseBodyDeserializer
import com.hihonor.hm.remoteconfig.track.RemoteConfigTracker
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class ConfigFetchCallback(
    private val tracker: RemoteConfigTracker,
    private val remoteConfigManager: RemoteConfigManager
) : Callback {

    /**
     * No HTTP response exists here, so both codes are -1 and the tracker logs "-1" as the net
     * status code.
     */
    override fun onFailure(call: Call, e: IOException) {
        val failureInfo = FailureInfo(
            httpCode = -1,
            serviceCode = -1,
            message = "IO Exception, see Exception for details",
            exception = e
        )
        tracker.params["fetch_config_net_status_code"] = failureInfo.httpCode.toString()
        tracker.recordFetchError("IO Exception: ${failureInfo.exception?.stackTraceToString()}")
        tracker.reportAnalyticsEvent()
        // The safe call yields null when no failure listener is set, and that case is logged
        // instead.
        if (remoteConfigManager.onFailureListener?.invoke(failureInfo) == null) {
            remoteConfigManager.logError("No available onFailureListener")
        }
    }

    @Throws(IOException::class)
    override fun onResponse(call: Call, response: Response) {
        // One timestamp serves as the tracker end time and, on the success path, as the saved
        // last-request timestamp.
        val currentTimestamp = System.currentTimeMillis()
        val endTimestamp = currentTimestamp.toString()
        // configVersion stays -1 unless a 200 success or the 100_429 fallback sets it; terminate
        // marks paths that must not reach onSuccessListener.
        var configVersion = -1
        var terminate = false
        tracker.setEndTimestamp(endTimestamp)
        tracker.params["fetch_config_net_status_code"] = response.code.toString()
        response.headers.toString()
        // A missing body becomes "{}"; the body is read once here and reused by every branch
        // below.
        val body = response.body?.string() ?: "{}"
        val configList: List<ConfigItem> = if (response.code == 200) {

            val responseGson = Gson().newBuilder().registerTypeAdapter(
                ConfigResponseBody::class.java,
                ResponseBodyDeserializer()
            ).create()
            // Any exception during parsing collapses to null, so malformed JSON and a null result
            // take the same path.
            val responseBody: ConfigResponseBody? = try {
                responseGson.fromJson(body, ConfigResponseBody::class.java)
            } catch (e: Exception) {
                null
            }
            // This path notifies with -1 codes and returns at once, so nothing after the when
            // block runs.
            if (responseBody == null) {
                remoteConfigManager.onFailureListener?.invoke(
                    FailureInfo(
                        httpCode = -1,
                        serviceCode = -1,
                        message = "Failed to parse server response, see body for details",
                        exception = null
                    )
                )
                return
            }
            tracker.params["fetch_config_service_code"] = responseBody.statusCode.toString()
            // statusMessage is recorded as the fetch error even when statusCode is 0.
            tracker.recordFetchError(responseBody.statusMessage)
            // A non-zero service code counts as a failure despite HTTP 200, giving an empty list
            // and terminate.
            if (responseBody.statusCode != 0) {
                if (remoteConfigManager.onFailureListener?.invoke(
                        FailureInfo(
                            httpCode = response.code,
                            serviceCode = responseBody.statusCode,
                            message = responseBody.statusMessage,
                            exception = null
                        )
                    ) == null
                ) {
                    remoteConfigManager.logError("No available onFailureListener")
                }
                terminate = true
                emptyList()
            } else {
                configVersion = responseBody.configVersion
                val newItems = responseBody.configItems
                // The steps run in the order clear, insertAll, saveCacheVersion. A SQLiteException
                // is only logged, and newItems is still returned to the success listener.
                try {
                    remoteConfigManager.configStore.clear()
                    remoteConfigManager.configStore.insertAll(newItems)
                    remoteConfigManager.saveCacheVersion(responseBody.configVersion)
                } catch (e: SQLiteException) {
                    remoteConfigManager.logError("Failed to update DB: $e")
                }
                newItems
            }
        } else if (response.code == 401) {

            // This stays -1; it is used only by the fallback FailureInfo.
            var serviceCode = -1
            val gson: Gson = Gson().newBuilder()
                .registerTypeAdapter(
                    FailureInfo::class.java,
                    FailureInfoDeserializer()
                ).create()
            val failureInfo = try {
                // A null result is turned into an exception, so it shares the fallback used for
                // parse errors.
                gson.fromJson(body, FailureInfo::class.java) ?: error("Empty body")
            } catch (e: Exception) {
                FailureInfo(
                    httpCode = 401,
                    serviceCode = serviceCode,
                    message = "Auth invalid and failed to parse body, see body for details",
                    exception = null
                )
            }
            // Forces 401 whatever httpCode the deserialized body carried.
            failureInfo.httpCode = 401
            tracker.params["fetch_config_service_code"] = failureInfo.serviceCode.toString()
            tracker.recordFetchError(failureInfo.message)
            // Only stops here when a failure listener received the failure
            if (remoteConfigManager.onFailureListener?.invoke(failureInfo) == null) {
                remoteConfigManager.logError("No available onFailureListener")
            } else {
                terminate = true
            }

            // With no listener, terminate stays false, so onSuccessListener later receives an
            // empty list and version -1.
            emptyList()
        } else if (response.code == 100_429) {
            tracker.params["fetch_config_net_status_code"] = response.code.toString()
            tracker.recordFetchError(body)
            // Fall back to the locally cached config items and version
            val cachedConfigItems = try {
                // A read error of any type is logged and yields an empty list.
                remoteConfigManager.configStore.getAll()
            } catch (e: Exception) {
                remoteConfigManager.logError("Error getting all configItems: ${e.message}")
                listOf<ConfigItem>()
            }

            // The fallback version comes from key "cacheVersion" in the spName preferences,
            // defaulting to -1.
            configVersion = SharedPreferencesUtil.getInt(
                remoteConfigManager.application,
                remoteConfigManager.spName,
                "cacheVersion",
                -1
            )

            // terminate stays false here, so the cached items reach onSuccessListener.
            cachedConfigItems

        } else {
            tracker.params["fetch_config_net_status_code"] = response.code.toString()
            tracker.recordFetchError(body)
            // Any other code is treated as a failure, with response.code used as both httpCode and
            // serviceCode and the raw body as the message.
            if (remoteConfigManager.onFailureListener?.invoke(
                    FailureInfo(
                        httpCode = response.code,
                        serviceCode = response.code,
                        message = body,
                        exception = null
                    )
                ) == null
            ) {
                remoteConfigManager.logError("No available onFailureListener")
            }
            terminate = true

            emptyList()
        }

        // Every path that reaches the end of the when closes the response and reports analytics,
        // failures included.
        response.close()
        tracker.reportAnalyticsEvent()

        if (terminate) {
            return
        }

        // The last-request timestamp is stored in the preferences named by appId, only on
        // non-terminated paths.
        val applicationContext = remoteConfigManager.application
        val newCommonVals = remoteConfigManager.appId
        SharedPreferencesUtil.putString(applicationContext, newCommonVals, "last-request-timestamp", currentTimestamp.toString())

        // For example, a 200 response with configVersion 5 yields (items, 5), while the fallback
        // yields (cached items, stored version or -1).
        if (remoteConfigManager.onSuccessListener?.invoke(
                configList,
                configVersion
            ) == null
        ) {
            remoteConfigManager.logError("No available OnSuccessListener")
        }
    }
}
