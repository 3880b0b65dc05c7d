package com.hihonor.quickengine

import android.content.Context

/**
 * The text reported for a result code of WxMiniProgramLauncher.
 */
object MiniProgramErrorMapper {

    @JvmStatic
    fun map(errCode: Int, context: Context?): String {
        return when (errCode) {
            0 -> "success"
            1 -> "launch service unavailable"
            2 -> "wechat not installed"
            3 -> "launch request failed"
            else -> "unknown error $errCode"
        }
    }
}
