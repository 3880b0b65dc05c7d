package com.hihonor.hos.api.operation.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 个性化分组
 */
@JsonClass(generateAdapter = true)
data class GroupInfo(

    @Json(name = "extInfo") var extInfo: String? = null

)
