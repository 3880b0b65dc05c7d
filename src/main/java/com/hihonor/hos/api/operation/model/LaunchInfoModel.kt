/*
 * Launch data of an item, read by a generated Moshi adapter.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class LaunchInfoModel {
    @Json(name = "extBizInfo")
    var extBizInfo: Any? = null

    @Json(name = "frequencyCtrlInfoList")
    var frequencyCtrlInfoList: List<FrequencyCtrlInfoModel>? = null

    @Json(name = "positionInfo")
    var positionInfo: PositionInfoModel? = null

    /**
     * Like extBizInfo, typed Any rather than ReportInfoModel: objects arrive as maps and numbers
     * as Double, so 5 becomes 5.0.
     */
    @Json(name = "reportInfo")
    var reportInfo: Any? = null
}
