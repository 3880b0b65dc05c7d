/*
 * Collects device and fetch details into a shared parameter map and reports them as one analytics
 * event. Construction fills the device parameters synchronously. It also starts a background job
 * that reads the tracking host from preferences, or fetches it via GRS and stores it, then points
 * the cached analytics instances at it. Callers fill timestamps, app name and any error through
 * the setters before calling reportAnalyticsEvent, which sends the current map contents.
 */
package com.hihonor.hm.remoteconfig.track

import kotlinx.coroutines.launch

import kotlinx.coroutines.Dispatchers

import kotlinx.coroutines.CoroutineScope

import android.app.Application
import android.os.Build
import com.hihonor.framework.network.grs.GrsApi
import com.hihonor.framework.network.grs.GrsApp
import com.hihonor.framework.network.grs.GrsBaseInfo
import com.hihonor.hianalytics.process.HiAnalyticsConfig
import com.hihonor.quickengine.DataCollector
import com.hihonor.quickengine.InstanceCache
import com.hihonor.quickengine.PreferenceStore
import com.hihonor.quickengine.SystemPropertyReader
import java.util.concurrent.ConcurrentHashMap

class RemoteConfigTracker(app: Application, appId: String) {
    val analytics: DataCollector = InstanceCache.getOrCreate(app, "RemoteConfig")
    /**
     * Nothing here removes keys, so a value such as an error message stays in every later report
     * until it is overwritten.
     */
    val params = ConcurrentHashMap<String, Any>()
    /**
     * The preference file name is scoped by appId, so each app id caches its own tracking host.
     */
    val storeName = "remote_config_$appId"

    init {
        // Resolve the tracking host (cached per store) and apply it to every analytics instance
        CoroutineScope(Dispatchers.Default).launch {
            var maintenanceUrl = PreferenceStore.get(app, storeName, "TRACKHOST")
            // GRS is queried only when this store holds no host yet; later constructions reuse the
            // stored value.
            if (maintenanceUrl == null) {
                val grsBaseInfo = GrsBaseInfo(app).also {
                    it.setSerCountry(GrsApp.getInstance().getIssueCountryCode(app))
                }
                GrsApi.grsSdkInit(app, grsBaseInfo)
                maintenanceUrl = GrsApi.synGetGrsUrl("com.hihonor.hm.remoteConfig", "TRACKHOST")
                PreferenceStore.put(app, storeName, "TRACKHOST", maintenanceUrl)
            }
            InstanceCache.collectUrl = maintenanceUrl
            InstanceCache.instances.values.forEach {
                val config = HiAnalyticsConfig.Builder()
                    .setCollectURL(maintenanceUrl)
                    .build()
                it.instance?.refresh(0, config)
            }
        }

        // The second argument is the default handed to SystemPropertyReader for each device
        // property.
        params["model"] = SystemPropertyReader.getProperty(
            "ro.product.model",
            Build.MODEL
        )
        params["magic_os_version"] = SystemPropertyReader.getProperty(
            "ro.build.version.magic",
            "unknown"
        )
        params["android_version"] = SystemPropertyReader.getProperty(
            "ro.build.version.release",
            Build.VERSION.RELEASE
        )
        params["remote_config_sdk_version"] = "1.4.4.1-250507-171523"

    }

    companion object {
        private const val EVENT_ID = "remote_config_fetch"
    }

    fun recordFetchError(errorMessage: String) {
        params["fetch_config_error_message"] = errorMessage
    }

    fun setStartReqTime(startReqTime: String) {
        params["start_req_timestamp"] = startReqTime
    }

    fun setEndTimestamp(endTimestamp: String) {
        params["end_timestamp"] = endTimestamp
    }

    fun setAppName(appName: String) {
        params["app_name"] = appName
    }

    /**
     * Sends the gathered parameters as one fetch event; values are sent as strings.
     */
    fun reportAnalyticsEvent() {
        val event = LinkedHashMap<String, String>()
        // Values are converted because onEvent takes a String map; the order follows the
        // ConcurrentHashMap's iteration order, not the order values were set.
        params.forEach { (key, value) -> event[key] = value.toString() }
        // When the analytics instance is null, nothing is sent.
        analytics.instance?.onEvent(0, EVENT_ID, event)
    }



}
