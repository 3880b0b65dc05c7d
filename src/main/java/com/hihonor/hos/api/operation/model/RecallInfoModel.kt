/*
 * Recall data: an updater app block, a downloadType Int and a list of recall entries, each null
 * when absent.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class RecallInfoModel {
    @Json(name = "appInfoForUpdater")
    var appInfoForUpdater: AppInfoModel? = null

    @Json(name = "downloadType")
    var downloadType: Int? = null

    @Json(name = "recallList")
    var recallList: List<RecallListModel>? = null
}
