/*
 * Immutable holder for five nullable strings. The version code and API level are strings too, not
 * numbers. Moshi reads and writes it through NativeParamJsonAdapter.
 */
package com.hihonor.servicecore.click.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NativeParam(
    @Json(name = "appName") val appName: String?,
    @Json(name = "deepLink") val deepLink: String?,
    @Json(name = "minAndroidApiLevel") val minAndroidApiLevel: String?,
    @Json(name = "minVersionCode") val minVersionCode: String?,
    @Json(name = "pkgName") val pkgName: String?
)
