package com.hihonor.hm.remoteconfig.entity

import androidx.annotation.Keep

/**
 * config response
 */
@Keep
class ConfigResponseBody internal constructor(
    val statusCode: Int,
    val statusMessage: String,
    val configItems: List<ConfigItem>,
    val configVersion: Int
)
