/*
 * Collects every section of one operation resource as nested models: identity, business data,
 * banner, card, icon and template presentation, launch position, links, monitoring tracks and
 * recall data. Any section may be absent.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Each property defaults to null, so a key absent from the JSON leaves it null.
 */
@JsonClass(generateAdapter = true)
class ResourceModel {
    @Json(name = "appInfo")
    var appInfo: AppExInfoModel? = null

    @Json(name = "bannerInfo")
    var bannerInfo: BannerInfoModel? = null

    @Json(name = "baseInfo")
    var baseInfo: BaseInfoModel? = null

    @Json(name = "businessInfo")
    var businessInfo: BusinessInfoModel? = null

    @Json(name = "cardInfo")
    var cardInfo: CardInfoModel? = null

    @Json(name = "iconInfo")
    var iconInfo: IconInfoModel? = null

    @Json(name = "launchInfo")
    var launchInfo: LaunchInfoModel? = null

    @Json(name = "linkInfo")
    var linkInfo: LinkInfoModel? = null

    @Json(name = "monitorInfo")
    var monitorInfo: MonitorInfoModel? = null

    @Json(name = "recallInfo")
    var recallInfo: RecallInfoModel? = null

    /**
     * The same spaceCode key also appears on ResourceGroupListModel and ReportInfoModel, and this
     * class does not check that the values agree.
     */
    @Json(name = "spaceCode")
    var spaceCode: String? = null

    @Json(name = "tempInfo")
    var tempInfo: TempInfoModel? = null
}
