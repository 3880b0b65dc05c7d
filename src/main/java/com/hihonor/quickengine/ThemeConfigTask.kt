package com.hihonor.quickengine

import com.hihonor.quickengine.common.utils.HonorThemeUtils
import com.hihonor.quickengine.configcenter.ConfigCenter

/**
 * Runs a deferred task chosen by [taskType]: 0 initializes the remote config and fetches it
 * for engine start, any other value reads the theme.
 */
class ThemeConfigTask(private val taskType:Int) : Runnable {
    override fun run() {
        // Any taskType other than 0, negatives included, reads the theme.
        when(taskType){
            0 -> {
                // The remote config is initialized before the fetch, and the fetch is tagged as an
                // engine start.
                ConfigCenter.initRemoteConfig()
                ConfigCenter.fetchConfig(
                    null,
                    ConfigCenter.RequestSource.ENGINE_START
                )
            }else -> {
                HonorThemeUtils.readTheme()
            }
        }
    }

}
