/*
 * Holds an app's icon URL and display name, both null until set, mapped to JSON keys of the same
 * names.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AppPresentInfoModel {

    /**
     * 应用图标
     */
    @Json(name = "appIconUrl")
    var appIconUrl: String? = null

    /**
     * 应用名称
     */
    @Json(name = "appName")
    var appName: String? = null
}
