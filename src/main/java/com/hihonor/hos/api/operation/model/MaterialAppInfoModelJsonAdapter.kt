/*
 * Converts MaterialAppInfoModel objects to and from JSON objects using Moshi's streaming
 * JsonReader and JsonWriter. The constructor fetches three adapters from the given Moshi: one for
 * String? values, one for DownloadParamModel? and one for List<PermissionModel>?. Both directions
 * hand every property value to these adapters. fromJson matches each key against the options
 * table, whose positions are the when-branch numbers, and keeps each value in a local with a
 * per-key flag; it copies the flagged values onto a new model only after the closing brace. toJson
 * writes all 27 keys in the same order as the options table.
 */
package com.hihonor.hos.api.operation.model

import com.hihonor.quickengine.DnsDao
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

/**
 * Holds no per-call state, because the options table and nested adapters are built once at
 * construction. The moshi argument is read only by the property initialisers below.
 */
class MaterialAppInfoModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MaterialAppInfoModel>() {
    /**
     * Key table for selectName: each name's position is the number its when branch in fromJson
     * matches, so appId is 2 and versionName is 26. Adding, removing or reordering a name shifts
     * every later index, and the branches must change with it or values land in the wrong
     * properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("adDeepLink", "adWapUrl", "appId", "appName",
            "clickDeepLink", "clickWapUrl", "description", "developerName", "downloadDesc",
            "downloadLink", "downloadParam", "downloads", "icon", "memo", "openUrl",
            "packageName", "packageType", "permission", "privacyUrl", "releaseDate", "secCategory",
            "size", "sizeDesc", "stars", "thirdCategory", "versionCode", "versionName")

    /**
     * One adapter serves all 25 String? properties in both directions; the last argument is a
     * property-name label for this lookup, and the first such property stands for all of them.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
            String::class.java, emptySet(), "adDeepLink")

    private val nullableDownloadParamModelAdapter: JsonAdapter<DownloadParamModel?> =
            moshi.adapter<DownloadParamModel?>(DownloadParamModel::class.java, emptySet(),
            "downloadParam")

    /**
     * Types.newParameterizedType builds the full List<PermissionModel> type because
     * List::class.java alone carries no element type, and without it Moshi could not decode each
     * array element as a PermissionModel.
     */
    private val nullableListOfPermissionModelAdapter:
            JsonAdapter<List<PermissionModel>?> = moshi.adapter<List<PermissionModel>?>(
            Types.newParameterizedType(List::class.java, PermissionModel::class.java), emptySet(),
            "permission")

    /**
     * Reads one JSON object and returns a new model. Keys may arrive in any order and may repeat;
     * when a key repeats, the last value wins because each branch simply reassigns its local.
     */
    override fun fromJson(reader: JsonReader): MaterialAppInfoModel {
        // Values are held in locals so the result can be built with its no-argument constructor
        // once the whole object is read; a null here alone cannot tell a missing key from an
        // explicit JSON null.
        var adDeepLink: String? = null
        var adWapUrl: String? = null
        var appId: String? = null
        var appName: String? = null
        var clickDeepLink: String? = null
        var clickWapUrl: String? = null
        var description: String? = null
        var developerName: String? = null
        var downloadDesc: String? = null
        var downloadLink: String? = null
        var downloadParam: DownloadParamModel? = null
        var downloads: String? = null
        var icon: String? = null
        var memo: String? = null
        var openUrl: String? = null
        var packageName: String? = null
        var packageType: String? = null
        var permission: List<PermissionModel>? = null
        var privacyUrl: String? = null
        var releaseDate: String? = null
        var secCategory: String? = null
        var size: String? = null
        var sizeDesc: String? = null
        var stars: String? = null
        var thirdCategory: String? = null
        var versionCode: String? = null
        var versionName: String? = null
        // Presence flags: for {"appId": null}, appIdSet becomes true and result.appId is set to
        // null, while for {} appIdSet stays false and appId keeps whatever MaterialAppInfoModel()
        // gave it.
        var adDeepLinkSet: Boolean = false
        var adWapUrlSet: Boolean = false
        var appIdSet: Boolean = false
        var appNameSet: Boolean = false
        var clickDeepLinkSet: Boolean = false
        var clickWapUrlSet: Boolean = false
        var descriptionSet: Boolean = false
        var developerNameSet: Boolean = false
        var downloadDescSet: Boolean = false
        var downloadLinkSet: Boolean = false
        var downloadParamSet: Boolean = false
        var downloadsSet: Boolean = false
        var iconSet: Boolean = false
        var memoSet: Boolean = false
        var openUrlSet: Boolean = false
        var packageNameSet: Boolean = false
        var packageTypeSet: Boolean = false
        var permissionSet: Boolean = false
        var privacyUrlSet: Boolean = false
        var releaseDateSet: Boolean = false
        var secCategorySet: Boolean = false
        var sizeSet: Boolean = false
        var sizeDescSet: Boolean = false
        var starsSet: Boolean = false
        var thirdCategorySet: Boolean = false
        var versionCodeSet: Boolean = false
        var versionNameSet: Boolean = false
        // Consumes the opening brace; this throws if the next token is not an object, including a
        // bare JSON null, so callers that may see null need the nullSafe() form of this adapter.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName compares the next key with the options table and returns its index, or -1
            // when nothing matches; for example, the key packageName gives 15 and runs that
            // branch.
            when (reader.selectName(this.options)) {
                0 -> {
                    adDeepLink = this.nullableStringAdapter.fromJson(reader)
                    adDeepLinkSet = true
                }

                1 -> {
                    adWapUrl = this.nullableStringAdapter.fromJson(reader)
                    adWapUrlSet = true
                }

                2 -> {
                    appId = this.nullableStringAdapter.fromJson(reader)
                    appIdSet = true
                }

                3 -> {
                    appName = this.nullableStringAdapter.fromJson(reader)
                    appNameSet = true
                }

                4 -> {
                    clickDeepLink = this.nullableStringAdapter.fromJson(reader)
                    clickDeepLinkSet = true
                }

                5 -> {
                    clickWapUrl = this.nullableStringAdapter.fromJson(reader)
                    clickWapUrlSet = true
                }

                6 -> {
                    description = this.nullableStringAdapter.fromJson(reader)
                    descriptionSet = true
                }

                7 -> {
                    developerName = this.nullableStringAdapter.fromJson(reader)
                    developerNameSet = true
                }

                8 -> {
                    downloadDesc = this.nullableStringAdapter.fromJson(reader)
                    downloadDescSet = true
                }

                9 -> {
                    downloadLink = this.nullableStringAdapter.fromJson(reader)
                    downloadLinkSet = true
                }

                10 -> {
                    // The DownloadParamModel adapter consumes the whole nested value, however
                    // deep, leaving the reader on the next key of this object.
                    downloadParam = this.nullableDownloadParamModelAdapter.fromJson(reader)
                    downloadParamSet = true
                }

                11 -> {
                    downloads = this.nullableStringAdapter.fromJson(reader)
                    downloadsSet = true
                }

                12 -> {
                    icon = this.nullableStringAdapter.fromJson(reader)
                    iconSet = true
                }

                13 -> {
                    memo = this.nullableStringAdapter.fromJson(reader)
                    memoSet = true
                }

                14 -> {
                    openUrl = this.nullableStringAdapter.fromJson(reader)
                    openUrlSet = true
                }

                15 -> {
                    packageName = this.nullableStringAdapter.fromJson(reader)
                    packageNameSet = true
                }

                16 -> {
                    packageType = this.nullableStringAdapter.fromJson(reader)
                    packageTypeSet = true
                }

                17 -> {
                    // A JSON array is read element by element into a List<PermissionModel>; an
                    // explicit null gives a null list, which is still copied over because
                    // permissionSet becomes true.
                    permission = this.nullableListOfPermissionModelAdapter.fromJson(reader)
                    permissionSet = true
                }

                18 -> {
                    privacyUrl = this.nullableStringAdapter.fromJson(reader)
                    privacyUrlSet = true
                }

                19 -> {
                    releaseDate = this.nullableStringAdapter.fromJson(reader)
                    releaseDateSet = true
                }

                20 -> {
                    secCategory = this.nullableStringAdapter.fromJson(reader)
                    secCategorySet = true
                }

                21 -> {
                    size = this.nullableStringAdapter.fromJson(reader)
                    sizeSet = true
                }

                22 -> {
                    sizeDesc = this.nullableStringAdapter.fromJson(reader)
                    sizeDescSet = true
                }

                23 -> {
                    stars = this.nullableStringAdapter.fromJson(reader)
                    starsSet = true
                }

                24 -> {
                    thirdCategory = this.nullableStringAdapter.fromJson(reader)
                    thirdCategorySet = true
                }

                25 -> {
                    versionCode = this.nullableStringAdapter.fromJson(reader)
                    versionCodeSet = true
                }

                26 -> {
                    versionName = this.nullableStringAdapter.fromJson(reader)
                    versionNameSet = true
                }

                -1 -> {
                    // On -1 the unmatched key has not been consumed, so skipName drops it and
                    // skipValue drops its value, including any nested objects or arrays; without
                    // both calls the next hasNext or selectName would start at the wrong token.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace that pairs with beginObject above; the collected values are
        // applied only after this.
        reader.endObject()
        // The model is filled field by field after construction, so properties whose keys never
        // appeared keep the constructor's values.
        val result = MaterialAppInfoModel()
        if (adDeepLinkSet) {
            result.adDeepLink = adDeepLink
        }
        if (adWapUrlSet) {
            result.adWapUrl = adWapUrl
        }
        if (appIdSet) {
            result.appId = appId
        }
        if (appNameSet) {
            result.appName = appName
        }
        if (clickDeepLinkSet) {
            result.clickDeepLink = clickDeepLink
        }
        if (clickWapUrlSet) {
            result.clickWapUrl = clickWapUrl
        }
        if (descriptionSet) {
            result.description = description
        }
        if (developerNameSet) {
            result.developerName = developerName
        }
        if (downloadDescSet) {
            result.downloadDesc = downloadDesc
        }
        if (downloadLinkSet) {
            result.downloadLink = downloadLink
        }
        if (downloadParamSet) {
            result.downloadParam = downloadParam
        }
        if (downloadsSet) {
            result.downloads = downloads
        }
        if (iconSet) {
            result.icon = icon
        }
        if (memoSet) {
            result.memo = memo
        }
        if (openUrlSet) {
            result.openUrl = openUrl
        }
        if (packageNameSet) {
            result.packageName = packageName
        }
        if (packageTypeSet) {
            result.packageType = packageType
        }
        if (permissionSet) {
            result.permission = permission
        }
        if (privacyUrlSet) {
            result.privacyUrl = privacyUrl
        }
        if (releaseDateSet) {
            result.releaseDate = releaseDate
        }
        if (secCategorySet) {
            result.secCategory = secCategory
        }
        if (sizeSet) {
            result.size = size
        }
        if (sizeDescSet) {
            result.sizeDesc = sizeDesc
        }
        if (starsSet) {
            result.stars = stars
        }
        if (thirdCategorySet) {
            result.thirdCategory = thirdCategory
        }
        if (versionCodeSet) {
            result.versionCode = versionCode
        }
        if (versionNameSet) {
            result.versionName = versionName
        }
        return result
    }

    /**
     * Writes one JSON object with all 27 keys in a fixed order, passing each property, null or
     * not, to its nested adapter, so which keys are written does not depend on which properties
     * are set.
     */
    override fun toJson(writer: JsonWriter, value_: MaterialAppInfoModel?) {
        // A null model is rejected instead of being written as JSON null; wrap this adapter with
        // nullSafe() where the model itself may be null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        // Reading this output back with fromJson gives each property the value written here,
        // except that if the writer drops null name/value pairs, a null property comes back as the
        // constructor default instead.
        writer.beginObject()
        writer.name("adDeepLink")
        this.nullableStringAdapter.toJson(writer, value_.adDeepLink)
        writer.name("adWapUrl")
        this.nullableStringAdapter.toJson(writer, value_.adWapUrl)
        writer.name("appId")
        this.nullableStringAdapter.toJson(writer, value_.appId)
        writer.name("appName")
        this.nullableStringAdapter.toJson(writer, value_.appName)
        writer.name("clickDeepLink")
        this.nullableStringAdapter.toJson(writer, value_.clickDeepLink)
        writer.name("clickWapUrl")
        this.nullableStringAdapter.toJson(writer, value_.clickWapUrl)
        writer.name("description")
        this.nullableStringAdapter.toJson(writer, value_.description)
        writer.name("developerName")
        this.nullableStringAdapter.toJson(writer, value_.developerName)
        writer.name("downloadDesc")
        this.nullableStringAdapter.toJson(writer, value_.downloadDesc)
        writer.name("downloadLink")
        this.nullableStringAdapter.toJson(writer, value_.downloadLink)
        writer.name("downloadParam")
        // Each name() call must come before its value, because inside an object the writer expects
        // a name ahead of every value.
        this.nullableDownloadParamModelAdapter.toJson(writer, value_.downloadParam)
        writer.name("downloads")
        this.nullableStringAdapter.toJson(writer, value_.downloads)
        writer.name("icon")
        this.nullableStringAdapter.toJson(writer, value_.icon)
        writer.name("memo")
        this.nullableStringAdapter.toJson(writer, value_.memo)
        writer.name("openUrl")
        this.nullableStringAdapter.toJson(writer, value_.openUrl)
        writer.name("packageName")
        this.nullableStringAdapter.toJson(writer, value_.packageName)
        writer.name("packageType")
        this.nullableStringAdapter.toJson(writer, value_.packageType)
        writer.name("permission")
        this.nullableListOfPermissionModelAdapter.toJson(writer, value_.permission)
        writer.name("privacyUrl")
        this.nullableStringAdapter.toJson(writer, value_.privacyUrl)
        writer.name("releaseDate")
        this.nullableStringAdapter.toJson(writer, value_.releaseDate)
        writer.name("secCategory")
        this.nullableStringAdapter.toJson(writer, value_.secCategory)
        writer.name("size")
        this.nullableStringAdapter.toJson(writer, value_.size)
        writer.name("sizeDesc")
        this.nullableStringAdapter.toJson(writer, value_.sizeDesc)
        writer.name("stars")
        this.nullableStringAdapter.toJson(writer, value_.stars)
        writer.name("thirdCategory")
        this.nullableStringAdapter.toJson(writer, value_.thirdCategory)
        writer.name("versionCode")
        this.nullableStringAdapter.toJson(writer, value_.versionCode)
        writer.name("versionName")
        this.nullableStringAdapter.toJson(writer, value_.versionName)
        writer.endObject()
    }

    /**
     * Returns a descriptive label for this adapter, produced by DnsDao.buildString from the fixed
     * literal; it plays no part in reading or writing JSON.
     */
    override fun toString(): String {
        return DnsDao.buildString(42, "GeneratedJsonAdapter(MaterialAppInfoModel)")
    }
}
