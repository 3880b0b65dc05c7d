/*
 * Four SDK parameters, each an optional string read by a generated Moshi adapter.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SdkParametersModel {
    @Json(name = "appId")
    var appId: String? = null

    @Json(name = "key")
    var key: String? = null

    @Json(name = "path")
    var path: String? = null

    @Json(name = "type")
    var type: String? = null
}
