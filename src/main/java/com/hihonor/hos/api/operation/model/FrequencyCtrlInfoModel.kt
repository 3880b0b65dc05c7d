package com.hihonor.hos.api.operation.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 物料频控信息。
 *
 * @property frequencyCtrlId 频控ID
 * */
@JsonClass(generateAdapter = true)
data class FrequencyCtrlInfoModel(
    /**
     * 频控ID
     * */
    @Json(name = "frequencyCtrlId")
    var frequencyCtrlId: String? = null,
    /**
     *  频控标识
     * */
    @Json(name = "frequencyCtrlFlag")
    var frequencyCtrlFlag: String? = null
)
