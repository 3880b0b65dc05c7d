/*
 * Immutable JSON model holding two nullable strings plus nested Parameters and ExtParam objects,
 * each bound to the same-named JSON key.
 */
package com.hihonor.servicecore.click.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SdkParam(
    @Json(name = "minVersionCode")
    val minVersionCode: String?,
    @Json(name = "parameters")
    val parameters: Parameters?,
    @Json(name = "pkgName")
    val pkgName: String?,
    @Json(name = "extParam")
    val extParam: ExtParam?
)
