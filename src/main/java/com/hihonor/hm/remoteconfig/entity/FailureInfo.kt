package com.hihonor.hm.remoteconfig.entity

import androidx.annotation.Keep

/**
 * Failure info
 */
@Keep
data class FailureInfo(
    var httpCode: Int,
    val serviceCode: Int,
    val message: String,
    val exception: Exception?
)
