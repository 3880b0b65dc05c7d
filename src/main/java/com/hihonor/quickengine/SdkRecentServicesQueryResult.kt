/*
 * Holds whether support is reported and the recent services found, which may be null.
 */
package com.hihonor.quickengine

import org.brivirel.third.sdk.hos.model.SdkRecentService

data class SdkRecentServicesQueryResult(
    val isSupport: Boolean,
    val services: List<SdkRecentService>?
)
