/*
 * One icon as a base block and a present block, each null when its key is absent.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class IconInfoModel {
    @Json(name = "iconBaseInfo")
    var iconBaseInfo: IconBaseInfoModel? = null

    @Json(name = "presentInfo")
    var presentInfo: IconPresentInfoModel? = null
}
