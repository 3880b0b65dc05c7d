package com.hihonor.hm.remoteconfig.track

import android.app.Application
import android.os.Build
import com.hihonor.framework.network.grs.GrsApi
import com.hihonor.framework.network.grs.GrsApp
import com.hihonor.framework.network.grs.GrsBaseInfo
import com.hihonor.hianalytics.process.HiAnalyticsConfig
import com.hihonor.quickengine.AnalyticsTracker
import com.hihonor.quickengine.CoroutineBuilders
import com.hihonor.quickengine.CoroutineDispatchers
import com.hihonor.quickengine.CoroutineScopes
import com.hihonor.quickengine.InstanceCache
import com.hihonor.quickengine.PreferenceStore
import com.hihonor.quickengine.SystemPropertyReader
import java.util.concurrent.ConcurrentHashMap

/**
 * Gathers device parameters for remote-config tracking and starts a background lookup of the
 * tracking host when built.
 */
class RemoteConfigTracker(app: Application, appId: String) {
    val analytics: AnalyticsTracker = InstanceCache.getOrCreate(app, "RemoteConfig")
    /**
     * Concurrent map because it is filled here and later written by recordFetchError, possibly
     * from another thread.
     */
    val params = ConcurrentHashMap<String, Any>()
    val storeName = "remote_config_$appId"

    init {
        // Resolve the tracking host (cached per store) and apply it to every analytics instance
        CoroutineBuilders.launch(CoroutineScopes.create(CoroutineDispatchers.background)) {
            var maintenanceUrl = PreferenceStore.get(app, storeName, "TRACKHOST")
            // GRS is queried only when no host is cached under storeName, so each appId resolves
            // it at most once until that store is cleared.
            if (maintenanceUrl == null) {
                val grsBaseInfo = GrsBaseInfo(app).also {
                    it.setSerCountry(GrsApp.getInstance().getIssueCountryCode(app))
                }
                GrsApi.grsSdkInit(app, grsBaseInfo)
                maintenanceUrl = GrsApi.synGetGrsUrl("com.hihonor.hm.remoteConfig", "TRACKHOST")
                PreferenceStore.put(app, storeName, "TRACKHOST", maintenanceUrl)
            }
            InstanceCache.collectUrl = maintenanceUrl
            // Cached entries whose instance is null are skipped and don't get the new host.
            InstanceCache.instances.values.forEach {
                val config = HiAnalyticsConfig.Builder()
                    .setCollectURL(maintenanceUrl)
                    .build()
                it.instance?.refresh(0, config)
            }
        }

        // These run on the constructing thread, so they may finish before the host lookup above.
        params["model"] = SystemPropertyReader.instance.getProperty(
            "ro.product.model",
            Build.MODEL
        )
        params["magic_os_version"] = SystemPropertyReader.instance.getProperty(
            "ro.build.version.magic",
            "unknown"
        )
        params["android_version"] = SystemPropertyReader.instance.getProperty(
            "ro.build.version.release",
            Build.VERSION.RELEASE
        )
        params["remote_config_sdk_version"] = "1.4.4.1-250507-171523"

    }

    companion object {
    }

    /**
     * Overwrites any earlier message, so only the latest fetch error is kept.
     */
    fun recordFetchError(errorMessage: String) {
        params["fetch_config_error_message"] = errorMessage
    }



}
