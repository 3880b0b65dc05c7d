/*
 * App fields of a banner's appInfo, read by a generated Moshi adapter; each key absent from the
 * JSON leaves its field null.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BannerAppInfoModel {
    @Json(name = "appId")
    var appId: String? = null

    @Json(name = "appName")
    var appName: String? = null

    @Json(name = "pkgName")
    var pkgName: String? = null
}
