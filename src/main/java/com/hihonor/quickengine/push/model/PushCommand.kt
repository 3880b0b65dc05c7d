package com.hihonor.quickengine.push.model

import androidx.annotation.Keep

/**
 * Class for resolving PushData
 */
@Keep
data class PushCommand(
    val type: Int = -1,
    var version: Int = 0,
    var msgId: Long = 0L,
    val data: String? = null
)
