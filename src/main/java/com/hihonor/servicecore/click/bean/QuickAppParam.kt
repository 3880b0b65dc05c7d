/*
 * Immutable JSON model of a quick app with five nullable string fields; each @Json name equals its
 * property name, so keys map one to one.
 */
package com.hihonor.servicecore.click.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class QuickAppParam(
    @Json(name = "appName")
    val appName: String?,
    @Json(name = "deepLink")
    val deepLink: String?,
    @Json(name = "minPlatformVersion")
    val minPlatformVersion: String?,
    @Json(name = "minVersionCode")
    val minVersionCode: String?,
    @Json(name = "pkgName")
    val pkgName: String?
)
