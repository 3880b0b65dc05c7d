/*
 * Runs engine startup from a static onCreate that Java can call. It registers four service
 * instances with EngineServices in order, then reads two system properties into OSUtils on a
 * single background thread. Because that read is asynchronous, OSUtils.romVersion and
 * honorApiLevel keep their earlier values until the task has run.
 */
package com.hihonor.quickengine.application.artificial

import androidx.annotation.Keep

import com.hihonor.android.os.SystemPropertiesEx
import com.hihonor.quickengine.DeviceInfoServiceImpl
import com.hihonor.quickengine.Logger3
import com.hihonor.quickengine.StatisticsService
import com.hihonor.quickengine.HonorGatewayService
import com.hihonor.quickengine.OSUtils
import com.hihonor.quickengine.EngineServices
import com.hihonor.quickengine.LoggerModule
import com.hihonor.quickengine.ExecutorHolder2
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

import kotlin.jvm.JvmStatic

@NBSInstrumented
@Keep
object HostMockApplication {
    const val TAG = "HostMockApplication"

    @Keep
    @JvmStatic
    fun onCreate() {
        Logger3.info(TAG, "onCreate()")
        EngineServices.registerService(StatisticsService()) // 注册统计sdk
        EngineServices.registerService(LoggerModule())
        EngineServices.registerService(DeviceInfoServiceImpl())
        EngineServices.registerService(HonorGatewayService())
        // Read the ROM version and API level off the main thread
        ExecutorHolder2.INSTANCE.singleThread.execute {
            // A missing property yields null for the ROM version and 0 for the API level.
            OSUtils.romVersion = SystemPropertiesEx.get("ro.build.version.magic", null)
            OSUtils.honorApiLevel = SystemPropertiesEx.getInt("ro.build.magic_api_level", 0)
            Logger3.debug(
                OSUtils.romVersion,
                "initHonorApiLevelAndRomVersion() mRomVersion: ${OSUtils.romVersion}  mHonorApiLevel: ${OSUtils.honorApiLevel}"
            )
        }
    }
}
