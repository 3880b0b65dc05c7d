/*
 * Holds a quick app service's id, name, icon URL and boot URL; enginePackage is declared in the
 * body, so equals, copy and toString ignore it.
 */
package org.brivirel.third.sdk.hos.model

import androidx.annotation.Keep

@Keep
data class LocalQuickAppService(
    val serviceId: String,
    val appName: String,
    val iconUrl: String,
    val bootUrl: String
) {
    /**
     * 快应用引擎包名
     */
    val enginePackage = "com.hihonor.quickengine"
}
