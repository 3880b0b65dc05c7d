/*
 * Decoration of a banner: a layout block and a service base block, each null when its key is
 * absent.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DecorationInfoModel {
    @Json(name = "instantLayoutInfo")
    var instantLayoutInfo: InstantLayoutInfoModel? = null

    @Json(name = "instantServiceBaseInfo")
    var instantServiceBaseInfo: InstantServiceBaseInfoModel? = null
}
