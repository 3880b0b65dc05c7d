/*
 * Invoking this singleton as a no-argument function just calls logAppInfoNull, which writes one
 * fixed warning.
 */
package com.hihonor.quickengine.permission.fragment

import com.hihonor.quickengine.Logger3

/**
 * description 小卡信息为空时打印日志
 */
internal object CardAppInfoNullLogger: () -> Unit {
    override operator fun invoke(): Unit {
        logAppInfoNull()
    }

    fun logAppInfoNull() {
        Logger3.warn("CardPermissionFragmentV2", "Card AppInfo is null @checkToAddInDisplay()")
    }
}
