/*
 * Keep-annotated parameters for an ad win notification; both prices default to -1.
 */
package org.brivirel.features.ad.bean

import androidx.annotation.Keep

@Keep
data class WinNotificationParams(
        val adid: String = "",
        val winPrice: Long = -1L,
        val highestLossPrice: Long = -1L
)
