/*
 * Holds one recall entry: four optional nested info objects and a recallType string, each mapped
 * to a JSON key of the same name.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter = true makes Moshi use the generated RecallListModelJsonAdapter instead of
 * reflection.
 */
@JsonClass(generateAdapter = true)
class RecallListModel {
    /**
     * 针对不同应用市场的应用信息
     */
    @Json(name = "appInfoForAGSdk")
    var appInfoForAGSdk: AGSdkAppInfoModel? = null

    /**
     * 应用预装下载信息
     */
    @Json(name = "appInfoForPreload")
    var appInfoForPreload: PreloadAppInfoModel? = null

    /**
     * 应用最新信息
     */
    @Json(name = "appInfoForUpdater")
    var appInfoForUpdater: AppInfoModel? = null

    /**
     * 应用跳转信息
     */
    @Json(name = "linkInfoForAG")
    var linkInfoForAG: LinkInfoForAGModel? = null

    /**
     * 召回类型
     */
    @Json(name = "recallType")
    var recallType: String? = null
}
