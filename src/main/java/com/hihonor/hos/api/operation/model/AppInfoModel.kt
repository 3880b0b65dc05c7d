/*
 * Holds an app's download and display details as parsed by Moshi, each read from the JSON key
 * named in its @Json annotation.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Each property defaults to null, so a key absent from the JSON leaves it null.
 */
@JsonClass(generateAdapter = true)
class AppInfoModel {
    @Json(name = "apkDownloadUrl")
    var apkDownloadUrl: String? = null

    @Json(name = "apkSign")
    var apkSign: String? = null

    /**
     * A Long, so Moshi reads a whole JSON number such as 1024 as 1024L. A value that is not a
     * whole number fails the parse.
     */
    @Json(name = "apkSize")
    var apkSize: Long? = null

    @Json(name = "apkVersion")
    var apkVersion: String? = null

    @Json(name = "appIcon")
    var appIcon: String? = null

    @Json(name = "appName")
    var appName: String? = null

    @Json(name = "appPkgName")
    var appPkgName: String? = null

    @Json(name = "landingPageUrl")
    var landingPageUrl: String? = null

    @Json(name = "officialWebsiteUrl")
    var officialWebsiteUrl: String? = null

    /**
     * Read as a JSON array of strings. The other properties are single strings.
     */
    @Json(name = "permissions")
    var permissions: List<String>? = null

    @Json(name = "permissionsUrl")
    var permissionsUrl: String? = null

    @Json(name = "privacyPageUrl")
    var privacyPageUrl: String? = null

    @Json(name = "sdkUser")
    var sdkUser: String? = null
}
