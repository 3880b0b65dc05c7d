/*
 * Plain mutable holder of four nullable strings, each bound by @Json to the JSON key of the same
 * name.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AppBaseInfoModel {
    @Json(name = "appId")
    var appId: String? = null

    @Json(name = "appPkgName")
    var appPkgName: String? = null

    @Json(name = "appChannel")
    var appChannel: String? = null

    @Json(name = "appStatus")
    var appStatus: String? = null
}
