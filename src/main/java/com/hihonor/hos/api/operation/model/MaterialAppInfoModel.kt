/*
 * Describes the app that an ad material points to, reached through MaterialModel.appInfo: names,
 * links, store details and permissions. Each field is a separate nullable value, so callers must
 * check every one they use.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Each property defaults to null, so a key absent from the JSON leaves it null.
 */
@JsonClass(generateAdapter = true)
class MaterialAppInfoModel {
    /**
     * The ad and click links come as separate deep link and web URL pairs. Nothing here picks one
     * over the other or falls back between them.
     */
    @Json(name = "adDeepLink")
    var adDeepLink: String? = null

    @Json(name = "adWapUrl")
    var adWapUrl: String? = null

    @Json(name = "appId")
    var appId: String? = null

    @Json(name = "appName")
    var appName: String? = null

    @Json(name = "clickDeepLink")
    var clickDeepLink: String? = null

    @Json(name = "clickWapUrl")
    var clickWapUrl: String? = null

    @Json(name = "description")
    var description: String? = null

    @Json(name = "developerName")
    var developerName: String? = null

    @Json(name = "downloadDesc")
    var downloadDesc: String? = null

    @Json(name = "downloadLink")
    var downloadLink: String? = null

    @Json(name = "downloadParam")
    var downloadParam: DownloadParamModel? = null

    /**
     * downloads, size and stars are held as Strings, so using them as numbers needs a parse that
     * can fail on arbitrary text.
     */
    @Json(name = "downloads")
    var downloads: String? = null

    @Json(name = "icon")
    var icon: String? = null

    @Json(name = "memo")
    var memo: String? = null

    @Json(name = "openUrl")
    var openUrl: String? = null

    @Json(name = "packageName")
    var packageName: String? = null

    @Json(name = "packageType")
    var packageType: String? = null

    /**
     * A JSON [] gives an empty list while an absent key gives null, so callers need to handle both
     * cases.
     */
    @Json(name = "permission")
    var permission: List<PermissionModel>? = null

    @Json(name = "privacyUrl")
    var privacyUrl: String? = null

    @Json(name = "releaseDate")
    var releaseDate: String? = null

    @Json(name = "secCategory")
    var secCategory: String? = null

    @Json(name = "size")
    var size: String? = null

    @Json(name = "sizeDesc")
    var sizeDesc: String? = null

    @Json(name = "stars")
    var stars: String? = null

    @Json(name = "thirdCategory")
    var thirdCategory: String? = null

    @Json(name = "versionCode")
    var versionCode: String? = null

    @Json(name = "versionName")
    var versionName: String? = null
}
