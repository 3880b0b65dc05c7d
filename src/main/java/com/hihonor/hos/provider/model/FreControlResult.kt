/*
 * Holds one frequency-control record, with seven JSON keys that match its property names and a
 * non-null trigger flag, read and written through FreControlResultJsonAdapter.
 */
package com.hihonor.hos.provider.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With this annotation Moshi uses the class named FreControlResultJsonAdapter for this type.
 */
@JsonClass(generateAdapter = true)
data class FreControlResult(
    @Json(name = "identifies")
    var identifies: String?,

    @Json(name = "trigger")
    var trigger: Boolean,

    @Json(name = "frequencyCtrlId")
    var frequencyCtrlId: String?,

    @Json(name = "frequencyCtrlFlag")
    var frequencyCtrlFlag: String?,

    @Json(name = "frequencyCtrlType")
    var frequencyCtrlType: String?,

    @Json(name = "uniqueId")
    var uniqueId: String?,

    @Json(name = "extra")
    var extra: String?
)
