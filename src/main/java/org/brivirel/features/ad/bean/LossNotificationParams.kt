/*
 * Keep-annotated parameters for an ad loss notification; unset values default to -1 or empty
 * strings.
 */
package org.brivirel.features.ad.bean

import androidx.annotation.Keep

@Keep
data class LossNotificationParams(
        val adid: String = "",
        val winPrice: Long = -1L,
        val reason: Int = -1,
        val src: String = "",
        val winPkg: String = ""
)
