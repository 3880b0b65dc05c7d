/*
 * Wraps a ProcessConfigCache and declares a fixed, ordered list of configuration key names that
 * every instance shares.
 */
package com.hihonor.quickengine

import com.hihonor.quickengine.configcenter.remote.ProcessConfigCache

class QuickEngineConfig(
    val processConfigCache: ProcessConfigCache,
) {
    companion object {
        /**
         * A read-only list of 19 names, built once when the companion loads. The names keep their
         * own spelling and case, for example white_check next to camelCase keys.
         */
        val configKeys: List<String> = listOf(
            "menuBarWhitelist",
            "monitorFeatureList",
            "supportCardSwappingIndexList",
            "white_check",
            "adBtnCheckWhiteList",
            "saveFileWhitelist",
            "doubleBackWhitelist",
            "monitorBlacklist",
            "thirdPartyAdUrls",
            "liteCardRefreshConfig",
            "bgInterceptFeaturesAndAction",
            "bgInterceptWhiteList",
            "crashProcessControl",
            "adBtnAllowTranslateZ",
            "adBtnAllowScale",
            "appRecreateSwitch",
            "openQuickappList",
            "jumpQuickAppList",
            "isResetOnShow",
        )
    }
}
