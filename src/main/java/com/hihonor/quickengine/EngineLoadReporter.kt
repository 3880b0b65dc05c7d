/*
 * Sends an engine load event for roughly one call in ten. Each event carries the account from the
 * mini-app proxy, the platform QUA, the JS engine and Triton versions, and whether loading
 * succeeded and whether it was a preload.
 */
package com.hihonor.quickengine

import com.tencent.qqmini.sdk.core.proxy.ProxyManager
import com.tencent.qqmini.sdk.launcher.core.proxy.MiniAppProxy
import com.tencent.qqmini.sdk.launcher.log.QMLog
import com.tencent.qqmini.sdk.utils.QUAUtil
import kotlin.jvm.JvmStatic

object EngineLoadReporter {
    /**
     * 上报业务逻辑：
     * 1. 随机采样，当前随机到就上报
     */

    @JvmStatic
    fun report(engineInfo: GameEngineInfo, isSuc: Boolean, isPreload: Boolean) {
        // Math.random() returns a value in [0, 1), so only values up to 0.1, about 10% of calls,
        // pass this gate; the rest return before logging.
        if (Math.random() > 0.1) {
            return
        }

        QMLog.d(
            "MiniGameEngineReport",
            "reportEngineLoaded: isSuc = $isSuc, isPreload = $isPreload"
        )
        val proxy =
            ProxyManager.get(MiniAppProxy::class.java) as MiniAppProxy
        // Both booleans are encoded as "1" for true and "-1" for false.
        EventReporter.report(
            "mini_game_engine_load_android", mapOf(
                "uid" to proxy.account,
                "qua" to QUAUtil.getPlatformQUA(),
                "js_version" to engineInfo.jsEngine.version,
                "triton_version" to engineInfo.triton.version.version,
                "load_result" to if (isSuc) "1" else "-1",
                "is_preload" to if (isPreload) "1" else "-1"
            )
        )
    }
}
